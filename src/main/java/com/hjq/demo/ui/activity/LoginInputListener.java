/*
 * Forwards BindPhoneDialog actions to the activity held by the given LoginCheckObserver. Sending a
 * code calls sendSmsCode, skipping logs in with WeChat alone, and binding submits phone, code and
 * the WeChat profile through bindMobileWithWechat.
 */
package com.hjq.demo.ui.activity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.ui.dialog.BindPhoneDialog;

class LoginInputListener implements BindPhoneDialog.OnBindPhoneListener {

    final LoginCheckObserver checkObserver;

    LoginInputListener(LoginCheckObserver checkObserver) {
        this.checkObserver = checkObserver;
    }

    @Override
    public void onSendCode(BaseDialog dialog, String phone) {
        checkObserver.activity.sendSmsCode(phone);
    }

    @Override
    public void onSkip(BaseDialog dialog) {
        checkObserver.activity.loginWithWechat(checkObserver.user);
    }

    @Override
    public void onBind(BaseDialog dialog, String mobile, String smsCode) {
        checkObserver.activity.bindMobileWithWechat(checkObserver.user, mobile, smsCode);
    }
}
