/*
 * Shows a prompt with cancel and confirm actions. Cancel only closes it. Confirm, once armed by
 * addConfirmListener, runs the caller's callback and then closes. Outside taps also close it, and
 * show() fixes the width at 300 dp while the height wraps the content.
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

public class LaunchAppealTipsDialog extends AlertDialog {
    private TextView tv_confirm;

    public LaunchAppealTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_launch_appeal_tips, null);
        setCanceledOnTouchOutside(true);
        setView(dialogView);
        // Kept as a field because its listener is attached later in addConfirmListener; the cancel
        // view is wired right away and needs no field.
        tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        // 设置点击监听
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Keep
    public static LaunchAppealTipsDialog builder(Context context) {
        return new LaunchAppealTipsDialog(context);
    }

    /**
     * A view holds one click listener, so a second call replaces the first. Returns this for
     * chaining after builder().
     */
    public LaunchAppealTipsDialog addConfirmListener(ConfirmCallback callback) {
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

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), when the window exists; 300 dp goes through dip2px and the
        // int cast truncates it.
        getWindow().setLayout((int) DeviceUtils.dip2px(300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
