/*
 * Form for adding one task account: the user picks a category and types a name, and the account is
 * sent to the server. The category is either fixed by the caller through the taskType and
 * taskTypeName extras, or chosen by opening SettingTaskTypeActivity, and either way it ends up in
 * categoryCode. On success the new account is saved locally and the screen finishes with a result
 * code that SettingTaskAccountActivity checks before reloading its list.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaskAccountParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.widget.layout.SettingBar;

public final class SettingTaskAccountAddActivity extends MyActivity {

    @BindView(R.id.sb_setting_task_account_add_type)
    SettingBar mSbType;
    @BindView(R.id.et_setting_task_account_add)
    EditText mEtAccount;

    /**
     * Category code passed in by the caller; when it is non-empty the type cannot be changed here.
     */
    private String taskType;
    private String taskTypeName;
    /**
     * Code sent with the new account; stays null until a category is given by the extras or
     * picked.
     */
    private String categoryCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_task_account_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        taskType = getIntent().getStringExtra("taskType");
        taskTypeName = getIntent().getStringExtra("taskTypeName");
        // Both extras must be non-empty for the fixed category to be set.
        if (!TextUtils.isEmpty(taskType) && !TextUtils.isEmpty(taskTypeName)) {
            categoryCode = taskType;
            mSbType.setRightText(taskTypeName);
        }
    }

    @Override
    public void onRightClick(View view) {
        submitAccount();
    }

    @OnClick({R.id.sb_setting_task_account_add_type})
    public void OnClick(View view) {
        if (view.getId() == R.id.sb_setting_task_account_add_type) {
            // With a fixed category only a notice is shown. Its cancel text is null and both
            // listener methods do nothing, so closing it changes nothing.
            if (!TextUtils.isEmpty(taskType)) {
                new MessageDialogs.MessageDialog(this)
                        .setTitle("提示")
                        .setMessage("您当前只能添加" + taskTypeName + "类型的账号，如要添加其他类型，请返回记账页面，选择其他类型")
                        .setCancelText(null)
                        .setListener(new MessageDialogs.MessageDialogListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else {
                startActivityForResult(SettingTaskTypeActivity.class, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Leaving the picker with back also gives result code 0, but with no data,
                        // so the null check is what tells a real pick apart. The name and code
                        // keys match the extras the picker puts in its result.
                        if (data != null && resultCode == 0) {
                            mSbType.setRightText(data.getStringExtra("name"));
                            categoryCode = data.getStringExtra("code");
                        }
                    }
                });
            }
        }
    }

    private void submitAccount() {
        // Both checks must pass before a request is sent; the emptiness check uses the raw text,
        // while the trimmed text is what gets sent.
        if (TextUtils.isEmpty(categoryCode)) {
            toast("请选择账号类型");
            return;
        }
        if (TextUtils.isEmpty(mEtAccount.getText().toString())) {
            toast("账号名称不能为空");
            return;
        }
        TaskAccountParams params = new TaskAccountParams();
        params.setAccount(mEtAccount.getText().toString().trim());
        params.setCategoryCode(categoryCode);
        AccountService.addTaskAccount(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaskAccountEntity>() {
                    @Override
                    public void onSuccess(TaskAccountEntity entity) {
                        // The server's entity is tagged with the cached user's id before it is
                        // stored locally.
                        entity.setUserId(CashbookUserCache.getInstance().getUser().getId());
                        RecordDbHelper.saveTaskAccount(entity);
                        toast("添加成功");
                        // The result code, not result data, carries success;
                        // SettingTaskAccountActivity compares it with the same constant.
                        setResult(TaskAccountActivity.ADD_REQUEST_CODE);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

}
