/*
 * Lets a signed-in user either set a first password or change the existing one, on one screen with
 * two forms. initView reads the cached User's passwordSet flag once, shows the matching form and
 * stores the choice in passwordSet. The confirm button then runs the matching submit method. Both
 * submit paths check the fields in a fixed order and stop with a toast at the first problem. On
 * server success, both mark the cached user as having a password and close the screen.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.User;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.widget.view.PasswordEditText;

/**
 * 修改密码
 *
 */
public final class SettingPasswordActivity extends MyActivity {
    @BindView(R.id.ll_setting_password_add)
    LinearLayout mLlAdd;
    @BindView(R.id.ll_setting_password_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.et_setting_password_add_1)
    PasswordEditText mEtAdd1;
    @BindView(R.id.et_setting_password_add_2)
    PasswordEditText mEtAdd2;
    @BindView(R.id.et_setting_password_update_1)
    PasswordEditText mEtUpdate1;
    @BindView(R.id.et_setting_password_update_2)
    PasswordEditText mEtUpdate2;
    @BindView(R.id.et_setting_password_update_3)
    PasswordEditText mEtUpdate3;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * false selects the add form and submitAddPassword, true the update form and
     * submitUpdatePassword. It is set only in initView.
     */
    private boolean passwordSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initView() {
        // Without a login or a cached user, LoginActivity is opened and the form setup is skipped,
        // leaving passwordSet at false and both layouts as inflated.
        if (!CashbookUserCache.getInstance().hasLogin() || CashbookUserCache.getInstance().getUser() == null) {
            startActivity(LoginActivity.class);
            return;
        }
        // Only a flag of exactly 0 selects the add form; any other value, such as 1, selects the
        // update form.
        if (CashbookUserCache.getInstance().getUser().getPasswordSet() == 0) {
            passwordSet = false;
            mLlAdd.setVisibility(View.VISIBLE);
            mLlUpdate.setVisibility(View.GONE);
            mTvConfirm.setText("确认");
        } else {
            passwordSet = true;
            mLlAdd.setVisibility(View.GONE);
            mLlUpdate.setVisibility(View.VISIBLE);
            mTvConfirm.setText("确认修改");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm: {
                if (passwordSet)
                    submitUpdatePassword();
                else
                    submitAddPassword();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 提交新增密码
     */
    private void submitAddPassword() {
        String pwd1 = mEtAdd1.getText().toString();
        String pwd2 = mEtAdd2.getText().toString();
        if (TextUtils.isEmpty(pwd1)) {
            toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            toast("请再次输入新密码");
            return;
        }
        // Equality is checked before format, so "abc123" against "abc124" gets the mismatch toast,
        // not the format one.
        if (!pwd1.equals(pwd2)) {
            toast("两次输入的新密码不一致");
            return;
        }

        // The pattern allows 6 to 16 ASCII letters and digits and rejects text made only of digits
        // or only of letters. For example, "abc123" passes, "123456" and "abcdef" fail, and "ab12"
        // fails on length.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwd1)) {
            toast("请输入6-16位字母加数字");
            return;
        }

        // The new password is sent through setPassword. On success the cached user is marked
        // as having a password, so the next visit shows the update form.
        UserService.setPassword(pwd1)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        User user = CashbookUserCache.getInstance().getUser();
                        user.setPasswordSet(1);
                        CashbookUserCache.getInstance().setUser(user);
                        toast("修改成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 提交修改密码
     */
    private void submitUpdatePassword() {
        // Field 1 holds the current password and fields 2 and 3 the new one twice; empty fields
        // are reported in that order.
        String oldPwd = mEtUpdate1.getText().toString();
        String pwd1 = mEtUpdate2.getText().toString();
        String pwd2 = mEtUpdate3.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            toast("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(pwd1)) {
            toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            toast("请再次输入新密码");
            return;
        }
        if (!pwd1.equals(pwd2)) {
            toast("两次输入的新密码不一致");
            return;
        }
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwd1)) {
            toast("请输入6-16位字母加数字");
            return;
        }
        // updatePassword takes the new password first and the old one second.
        UserService.updatePassword(pwd1, oldPwd)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The flag is written as 1 even though this form shows only when it was
                        // not 0, so after a change the cache holds exactly 1.
                        User user = CashbookUserCache.getInstance().getUser();
                        user.setPasswordSet(1);
                        CashbookUserCache.getInstance().setUser(user);
                        toast("修改成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });

    }
}
