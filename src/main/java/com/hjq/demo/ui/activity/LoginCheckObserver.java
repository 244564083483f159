/*
 * Handles the WeChat bound check started by LoginActivity.onWechatAuthorized. It hides the
 * progress dialog, then logs in with WeChat when the identity is already bound, or opens
 * BindPhoneDialog so the user can bind a phone or skip.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.ui.dialog.BindPhoneDialog;
import com.hjq.umeng.ThirdPartyLogin;

class LoginCheckObserver extends ApiSingleObserver<Boolean> {
    final LoginActivity activity;
    final ThirdPartyLogin.ThirdPartyUser user;

    LoginCheckObserver(LoginActivity activity, ThirdPartyLogin.ThirdPartyUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(Boolean result) {
        activity.hideDialog();
        if (!result) {
            new BindPhoneDialog.Builder(activity).setListener(new LoginInputListener(this)).show();
        } else {
            activity.loginWithWechat(user);
        }
    }

    @Override
    public void onFailure(String errMsg) {
        activity.hideDialog();
    }
}
