/*
 * A form for adding one platform account: the platform comes from the "name" and "code" intent
 * extras or is picked on the category screen, and the name is typed in. The title bar's right
 * action checks both values and posts them, closing the screen on success. When a platform name
 * came in the intent, tapping the type bar opens a notice that only that platform can be added
 * instead of the picker.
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
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.PlatformAccountParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.widget.layout.SettingBar;

public final class SettingPlatformAccountAddActivity extends MyActivity {
    @BindView(R.id.et_setting_platform_account_add)
    EditText mEtAccount;
    @BindView(R.id.sb_setting_platform_account_add_type)
    SettingBar mSbType;

    /**
     * saveAccount sends this code. categoryName is set only from the intent, and the picker does
     * not change it, so after a pick the type bar still opens the picker.
     */
    private String categoryCode;
    private String categoryName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_platform_account_add;
    }

    @Override
    protected void initView() {
        categoryName = getIntent().getStringExtra("name");
        categoryCode = getIntent().getStringExtra("code");

        mSbType.setRightText(categoryName);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.sb_setting_platform_account_add_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_platform_account_add_type:
                // The picker opens only when no platform name came in. It is asked for the "other"
                // type with the brush account book's code and id.
                if (TextUtils.isEmpty(categoryName)) {
                    Intent intent = new Intent(this, CategoryControlActivity.class);
                    intent.putExtra("type", "other");
                    intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
                    intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
                    startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (data != null) {
                                // Only result code 10003 with non-null data is used; any other
                                // result leaves the current platform as it is.
                                if (resultCode == 10003) {
                                    // 获取Intent中的Value
                                    CategoryItem category = data.getParcelableExtra("category");
                                    categoryCode = category.getCode();
                                    mSbType.setRightText(category.getName());
                                }
                            }
                        }
                    });
                } else {
                    // A notice only: both listener methods do nothing.
                    new MessageDialogs.MessageDialog(this)
                            .setTitle("提示")
                            .setMessage("您当前只能添加" + categoryName + "平台的账号，如要添加其他平台账号，请返回记账页面，选择其他平台")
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
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onRightClick(View view) {
        saveAccount();
    }

    private void saveAccount() {
        // Checks the platform first, then the name; each failure shows a toast and sends nothing.
        if (TextUtils.isEmpty(categoryCode)) {
            toast("请选择账号平台");
            return;
        }
        if (TextUtils.isEmpty(mEtAccount.getText().toString())) {
            toast("账号名称不能为空");
            return;
        }

        PlatformAccountParams params = new PlatformAccountParams();
        // The name is trimmed before it is sent.
        params.setAccount(mEtAccount.getText().toString().trim());
        params.setPlatformCode(categoryCode);
        AccountService.addPlatformAccount(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<PlatformAccountItem>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(PlatformAccountItem data) {
                        toast("添加成功");
                        // The list screen reloads in its onResume after this screen closes.
                        finish();
                    }
                });
    }

}
