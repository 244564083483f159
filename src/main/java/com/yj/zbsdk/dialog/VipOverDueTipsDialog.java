/*
 * AlertDialog whose title, message and cancel button are all set in the constructor; builder just
 * wraps the constructor, and addSubmitListener adds the confirm button and returns this so calls
 * chain. Its SubmitListener interface also serves VipOpenTipsDialog's renew button.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.core.annotation.Keep;

/**
 * Tells that the VIP trial is over; its button offers to open a paid VIP.
 */
public class VipOverDueTipsDialog extends AlertDialog {

    public VipOverDueTipsDialog(Context context) {
        super(context);
        setTitle("体验会员已到期");
        setMessage("开通月卡会员，继续享受会员特权");
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }

    @Keep
    public static VipOverDueTipsDialog builder(Context context) {
        return new VipOverDueTipsDialog(context);
    }

    public VipOverDueTipsDialog addSubmitListener(SubmitListener listener) {
        setButton(BUTTON_POSITIVE, "开通会员", (dialog, which) -> listener.onSubmit());
        return this;
    }

    public interface SubmitListener {
        void onSubmit();
    }
}
