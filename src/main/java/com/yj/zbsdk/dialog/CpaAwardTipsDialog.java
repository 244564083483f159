/*
 * Shows a reward notice with an amount, its unit and a confirm button, and it cannot be cancelled
 * by the user. Callers chain builder(), setAmount, setUnit and addConfirmListener, then show().
 * The setters only write text into views found in the constructor, so they work before or after
 * show().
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

public class CpaAwardTipsDialog extends AlertDialog {
    private TextView tv_confirm;
    private TextView tv_amount;
    private TextView tv_unit;

    public CpaAwardTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cpa_dialog_award_tip, null);
        // Outside taps and back-press are both disabled, so without addConfirmListener nothing in
        // this class closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setView(dialogView);
        tv_amount = dialogView.findViewById(R.id.tv_amount);
        tv_unit = dialogView.findViewById(R.id.tv_unit);
        tv_confirm = dialogView.findViewById(R.id.tv_confirm);
    }

    @Keep
    public static CpaAwardTipsDialog builder(Context context) {
        return new CpaAwardTipsDialog(context);
    }

    public CpaAwardTipsDialog addConfirmListener(ConfirmCallback callback) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                // Closes after the callback, and also when callback is null.
                dismiss();
            }
        });
        return this;
    }

    /**
     * The text is shown as given, with no parsing or formatting, so "0.50" appears exactly as
     * "0.50".
     */
    public CpaAwardTipsDialog setAmount(String amount) {
        tv_amount.setText(amount);
        return this;
    }

    /**
     * The unit has its own view, so amount and unit can be set separately and in either order.
     */
    public CpaAwardTipsDialog setUnit(String unit) {
        tv_unit.setText(unit);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() once the window exists; 300 dp becomes pixels through dip2px and
        // the height wraps the content.
        getWindow().setLayout((int) DeviceUtils.dip2px(300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
