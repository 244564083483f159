/*
 * Handles the server's answer to whether a WeChat account is already bound. When it is bound, the
 * activity logs in with WeChat directly; when not, a phone-binding dialog opens, and its listener
 * reaches back through this object's fields.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.ui.dialog.BindPhoneDialog;
import com.hjq.umeng.ThirdPartyLogin;

class BindCheckCallback extends ApiSingleObserver<Boolean> {
    final LoginChangeActivity activity;
    final ThirdPartyLogin.ThirdPartyUser user;

    BindCheckCallback(LoginChangeActivity activity, ThirdPartyLogin.ThirdPartyUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onFailure(String message) {
        activity.hideDialog();
    }

    @Override
    public void onSuccess(Boolean result) {
        // A false result means no binding exists, so the user must either bind a phone or skip.
        if (!result) {
            new BindPhoneDialog.Builder(activity)
                    .setListener(new BindDialogListener(this))
                    .show();
        } else {
            activity.loginWithWechat(user);
        }
    }
}
