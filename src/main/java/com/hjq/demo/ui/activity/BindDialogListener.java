/*
 * Routes the three actions of the phone-binding dialog back to the activity, taking the activity
 * and the WeChat user from the owning BindCheckCallback instead of holding its own copies.
 */
package com.hjq.demo.ui.activity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.ui.dialog.BindPhoneDialog;

class BindDialogListener implements BindPhoneDialog.OnBindPhoneListener {
    final BindCheckCallback callback;

    BindDialogListener(BindCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSendCode(BaseDialog dialog, String mobile) {
        callback.activity.sendSmsCode(mobile);
    }

    @Override
    public void onSkip(BaseDialog dialog) {
        // Skipping still logs in with WeChat, only without a phone number.
        callback.activity.loginWithWechat(callback.user);
    }

    @Override
    public void onBind(BaseDialog dialog, String mobile, String smsCode) {
        callback.activity.bindWechatMobile(callback.user, mobile, smsCode);
    }
}
