/*
 * Shows an error notice that only its confirm button can close, because back-press and outside
 * taps are both disabled. Callers should arm confirm with addConfirmListener before show().
 * setTitleVisible lets the caller hide or show the title, and show() fixes the width at 300 dp.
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

public class CpaAnswerErrorTipsDialog extends AlertDialog {
    private TextView tv_confirm;
    private TextView tv_title;

    public CpaAnswerErrorTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cpa_dialog_answer_error_tip, null);
        // Both flags are cleared: setCancelable(false) blocks back-press and this one blocks
        // outside taps, so nothing in this class dismisses the dialog except the confirm listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setView(dialogView);
        tv_title = dialogView.findViewById(R.id.tv_title);
        tv_confirm = dialogView.findViewById(R.id.tv_confirm);
    }

    @Keep
    public static CpaAnswerErrorTipsDialog builder(Context context) {
        return new CpaAnswerErrorTipsDialog(context);
    }

    public CpaAnswerErrorTipsDialog addConfirmListener(ConfirmCallback callback) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                // Dismissal follows the callback and also happens when callback is null.
                dismiss();
            }
        });
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it straight to
     * the title view. Returns this for chaining.
     */
    public CpaAnswerErrorTipsDialog setTitleVisible(int visibility) {
        tv_title.setVisibility(visibility);
        return this;
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout((int) DeviceUtils.dip2px(300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
