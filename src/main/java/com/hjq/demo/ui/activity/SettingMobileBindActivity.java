/*
 * Lets a signed-in user bind a new mobile number using an SMS code. Three clickable views call
 * OnClick, which switches on the view id. The old-number countdown sends a code straight to the
 * old number. The new-number countdown first asks LoginApi.checkAccountExists and sends a code
 * only when it returns 1. The confirm button posts the new number and code through
 * UserService.bindMobile; on success the cached User gets the new mobile and the screen closes. A
 * number that is not 11 characters, or a failed availability check, resets the matching countdown
 * view.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.User;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.widget.view.CountdownView;
import com.uber.autodispose.SingleSubscribeProxy;

import java.util.HashMap;

/**
 * 设置-绑定手机号
 *
 */
public final class SettingMobileBindActivity extends MyActivity {
    @BindView(R.id.cv_setting_mobile_bind_countdown_old)
    CountdownView mCvCountdownOld;
    @BindView(R.id.cv_setting_mobile_bind_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.et_setting_mobile_bind_mobile_old)
    EditText mEtMobileOld;
    @BindView(R.id.et_setting_mobile_bind_code_old)
    EditText mEtCodeOld;
    @BindView(R.id.et_setting_mobile_bind_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_setting_mobile_bind_code)
    EditText mEtCode;
    @BindView(R.id.ll_setting_mobile_bind_mobile_old)
    LinearLayout mLlOld;
    private boolean codeSent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_mobile_bind;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cv_setting_mobile_bind_countdown_old, R.id.cv_setting_mobile_bind_countdown, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cv_setting_mobile_bind_countdown_old: {
                String mobile = mEtMobileOld.getText().toString();
                // Only the length is checked: exactly 11 characters, so "1380013800" (10) is
                // rejected and the countdown reset. Empty text is caught by isEmpty before the
                // length is read.
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    mCvCountdownOld.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }
                sendSmsCode(mobile);
                break;
            }
            case R.id.cv_setting_mobile_bind_countdown: {
                String mobile = mEtMobile.getText().toString();
                // The same 11-character rule applies to the new number, but a valid one goes
                // through the availability check instead of straight to sendSmsCode.
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    mCvCountdown.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }
                checkMobileAndSendCode(mobile);
                break;
            }
            case R.id.tv_confirm: {
                submitBind();
                break;
            }
            default:
                break;

        }

    }

    /**
     * 校验手机号是否可用,并发送短信验证码
     */
    private void checkMobileAndSendCode(final String mobile) {
        // Any result other than 1, or a failed request, resets the countdown. Only a result of 1
        // leads to an SMS.
        LoginApi.checkAccountExists(mobile)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        if (result == 1) {
                            sendSmsCode(mobile);
                        } else {
                            mCvCountdown.resetState();
                            toast("手机号码已被绑定过");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mCvCountdown.resetState();
                        toast(message);
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String mobile) {
        // Requests a code over the "sms" channel for the given number. Success and failure only
        // show a toast, and the countdown is left as it is.
        LoginApi.getVerificationCode("sms", mobile).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 提交绑定
     */
    private void submitBind() {
        // map carries the form fields to bindMobile under the keys "mobile" and "smsCode".
        final HashMap map = new HashMap<>();
        final String mobile = mEtMobile.getText().toString();
        String code = mEtCode.getText().toString();
        // Validation mirrors the countdown check: 11 characters for the new number and any
        // non-empty code. The code's format is not checked here.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }

        map.put("mobile", mobile);
        map.put("smsCode", code);
        ((SingleSubscribeProxy) UserService.bindMobile(map)
                .as(RxLifecycleUtils.bindUntilDestroy(this)))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast("修改成功");
                        // The cached User is read, changed and written back with setUser, so later
                        // reads of CashbookUserCache see the new number. getUser must return a
                        // user here, or setMobile throws.
                        User user = CashbookUserCache.getInstance().getUser();
                        user.setMobile(mobile);
                        CashbookUserCache.getInstance().setUser(user);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }
}
