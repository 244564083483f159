/*
 * Shows a notice with a time string and a confirm button; outside taps also close it. addTime
 * writes the text, addConfirmListener makes confirm call back and then close, and show() fixes the
 * width at 300 dp.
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

public class CpaTimeEnoughTipsDialog extends AlertDialog {
    private TextView tv_confirm;
    private TextView tv_time;

    public CpaTimeEnoughTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cpa_dialog_time_enough_tip, null);
        setCanceledOnTouchOutside(true);
        setView(dialogView);
        tv_time = dialogView.findViewById(R.id.tv_time);
        tv_confirm = dialogView.findViewById(R.id.tv_confirm);
    }

    @Keep
    public static CpaTimeEnoughTipsDialog builder(Context context) {
        return new CpaTimeEnoughTipsDialog(context);
    }

    /**
     * Each call replaces the earlier confirm listener. The callback runs before dismiss, and a
     * null callback only closes.
     */
    public CpaTimeEnoughTipsDialog addConfirmListener(ConfirmCallback callback) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Sets tv_time to targetTime exactly as given, with nothing parsed or computed. A second call
     * replaces the first text.
     */
    public CpaTimeEnoughTipsDialog addTime(String targetTime) {
        tv_time.setText(targetTime);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), once the window exists; the height keeps wrapping the content.
        getWindow().setLayout((int) DeviceUtils.dip2px(300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
