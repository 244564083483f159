/*
 * AlertDialog with its title, message and a single positive button that dismisses it, all set in
 * the constructor; builder wraps the constructor, and addDismissListener returns this so calls
 * chain.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.core.annotation.Keep;

/**
 * Tells, before paying during a trial, that the paid VIP replaces the trial.
 */
public class VipTryRenewTipsDialog extends AlertDialog {

    public VipTryRenewTipsDialog(Context context) {
        super(context);
        setTitle("温馨提示");
        setMessage("开通月卡会员后，体验会员将立即结束");
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }

    @Keep
    public static VipTryRenewTipsDialog builder(Context context) {
        return new VipTryRenewTipsDialog(context);
    }

    /**
     * Fires on every dismissal, from the button or a back-press cancel, so the caller goes on
     * however the notice closes; a later call replaces the earlier listener.
     */
    public VipTryRenewTipsDialog addDismissListener(DismissListener listener) {
        setOnDismissListener(dialog -> listener.onDismiss());
        return this;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
