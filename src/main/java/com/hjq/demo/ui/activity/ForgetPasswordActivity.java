/*
 * Resets a password by SMS code. One button requests a code for the typed phone number; another
 * checks phone, code, password and its repeat, then sends them to UserService.retrievePassword.
 * The phone field can be filled from a "mobile" extra. Each request is passed through
 * RxLifecycleUtils.bindUntilDestroy, which ties it to this activity. Failures are shown as a toast
 * of the server message. A successful reset shows a toast and closes the screen.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.widget.view.CountdownView;

import java.util.HashMap;

/**
 * 忘记密码
 */
public final class ForgetPasswordActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.et_forget_password_phone)
    EditText mEtPhone;
    @BindView(R.id.et_forget_password_code)
    EditText mEtCode;
    @BindView(R.id.cv_forget_password_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.et_forget_password_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_forget_password_pwd_again)
    EditText mEtPwdAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // An absent or empty extra leaves the phone field as the layout defines it.
        String mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mEtPhone.setText(mobile);
        }
    }

    @OnClick({R.id.tv_confirm, R.id.cv_forget_password_countdown})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.cv_forget_password_countdown) {
            String mobile = mEtPhone.getText().toString();
            // The only check before requesting a code is a length of 11 characters, with no digit
            // check. When the number is rejected, resetState is called on the countdown view and
            // no request is sent.
            if (mobile.length() != 11) {
                mCvCountdown.resetState();
                toast(R.string.common_phone_input_error);
                return;
            }
            sendSmsCode();
        } else if (id == R.id.tv_confirm) {
            resetPassword();
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // The request map is filled only as each check passes. The first failed check shows its
        // toast and returns, so a partly filled map is never sent.
        HashMap<String, String> map = new HashMap<>();
        String mobile = mEtPhone.getText().toString();
        // The same 11-character length rule applies here as for requesting a code.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            toast("请输入正确手机号码");
            return;
        }
        map.put("mobile", mobile);
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        map.put("smsCode", code);
        String pwd = mEtPwd.getText().toString();
        String pwdAgain = mEtPwdAgain.getText().toString();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain)) {
            toast("密码不能为空");
            return;
        }
        // The two entries must match exactly, case included, before the format rule is checked.
        if (!pwd.equals(pwdAgain)) {
            toast("两次输入密码不一致");
            return;
        }

        // The two lookaheads reject an all-digit or all-letter password, and the class limits it
        // to 6–16 ASCII letters or digits. For example, "abc123" passes, "123456" and "abcdef"
        // fail a lookahead, "ab12" is too short, and "abc_123" has a character outside the class.
        String rule = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$"; //密码为6-16位字母加数字
        boolean ismatch = RegexUtils.isMatch(rule, pwd);
        if (!ismatch) {
            toast("请输入6-16位字母加数字");
            return;
        }

        map.put("newPwd", pwd);
        // The request carries the keys mobile, smsCode and newPwd; only the server decides whether
        // the code is valid.
        UserService.retrievePassword(map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {

                               @Override
                               public void onFailure(String message) {
                                   toast(message);
                               }

                               @Override
                               public void onSuccess(String data) {
                                   toast("密码修改成功");
                                   finish();
                               }
                           }
                );

    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        // The phone text is read again at call time and sent with the type "sms". OnClick has
        // already checked its length.
        LoginApi.getVerificationCode("sms", mEtPhone.getText().toString())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {

                               @Override
                               public void onFailure(String message) {
                                   toast(message);
                               }

                               @Override
                               public void onSuccess(String data) {
                                   // On success only a hint is shown, and the returned data is
                                   // ignored.
                                   toast(R.string.common_code_send_hint);
                               }
                           }
                );
    }
}
