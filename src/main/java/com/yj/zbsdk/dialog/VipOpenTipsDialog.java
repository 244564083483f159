package com.yj.zbsdk.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DateUtils;

/**
 * Tells that a VIP (paid or trial) is now open and until when; its button offers to renew.
 */
public class VipOpenTipsDialog extends AlertDialog {

    public VipOpenTipsDialog(Context context) {
        super(context);
        setTitle("开通成功");
        setButton(BUTTON_NEGATIVE, "知道了", (dialog, which) -> dismiss());
    }

    @Keep
    public static VipOpenTipsDialog builder(Context context) {
        return new VipOpenTipsDialog(context);
    }

    /** A paid VIP, valid until expireTime. */
    public VipOpenTipsDialog addTimeTips(String expireTime) {
        setMessage("会员有效期至" + DateUtils.formatToString(expireTime, "yyyy年MM月dd日 HH:mm"));
        return this;
    }

    /** A trial, with seconds left. */
    public VipOpenTipsDialog addTimeTips(int seconds) {
        setMessage("体验会员剩余" + DateUtils.getNumberTime(String.valueOf(seconds), DateUtils.FormatType.HHmmss));
        return this;
    }

    public VipOpenTipsDialog addDialogSubmitCListener(VipOverDueTipsDialog.SubmitListener listener) {
        setButton(BUTTON_POSITIVE, "续费", (dialog, which) -> listener.onSubmit());
        return this;
    }
}
