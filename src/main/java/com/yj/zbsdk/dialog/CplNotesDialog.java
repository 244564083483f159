/*
 * Shows a notes dialog. After addConfirmListener has run, its confirm text and its close image
 * behave the same: each calls the callback and then closes the dialog. Outside taps close it
 * without the callback, and show() fixes the width at 270 dp.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;

public class CplNotesDialog extends AlertDialog {

    private TextView tv_confirm;
    private ImageView btn_dismiss;

    public CplNotesDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.zb_cpl_dialog_notes, null);
        setCanceledOnTouchOutside(true);
        setView(dialogView);
        tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        // Looked up here but given no listener until addConfirmListener runs. Before that, nothing
        // in this class handles its taps, and only an outside tap or back-press closes the dialog.
        btn_dismiss = dialogView.findViewById(R.id.btn_dismiss);
    }

    @Keep
    public static CplNotesDialog builder(Context context) {
        return new CplNotesDialog(context);
    }

    public CplNotesDialog addConfirmListener(ConfirmCallback callback) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
        // Closing through this image also reports onConfirm, so the callback cannot tell which of
        // the two controls was pressed.
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() once the window exists; dip2px turns 270 dp into pixels and the
        // int cast drops the fraction.
        getWindow().setLayout((int) DeviceUtils.dip2px(270.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
