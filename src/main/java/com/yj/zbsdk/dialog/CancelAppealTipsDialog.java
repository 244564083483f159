/*
 * Shows a confirmation dialog with cancel and confirm actions. Cancel only closes it. Confirm,
 * once armed by addConfirmListener, runs the caller's callback and then closes. Touching outside
 * also closes it, and show() fixes the width at 300 dp while the height wraps the content.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;

public class CancelAppealTipsDialog extends AlertDialog {
    private TextView tv_confirm;

    public CancelAppealTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_cancel_appeal_tips, null);
        setCanceledOnTouchOutside(true);
        setView(dialogView);

        // Kept as a field because its listener is set later by addConfirmListener; the cancel view
        // needs no field because its listener is fixed right here.
        tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Keep
    public static CancelAppealTipsDialog builder(Context context) {
        return new CancelAppealTipsDialog(context);
    }

    /**
     * A view holds one click listener, so calling this again replaces the previous one. Returns
     * this so it can be chained after builder().
     */
    public CancelAppealTipsDialog addConfirmListener(ConfirmCallback callback) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                // The dialog closes after the callback, and also when callback is null.
                dismiss();
            }
        });
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() so the window exists; dip2px turns 300 dp into pixels and the int
        // cast truncates it.
        getWindow().setLayout((int) DeviceUtils.dip2px(300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
