package com.yj.zbsdk.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.zbsdk.core.utils.DeviceUtils;

/**
 * A spinner with a short message while the SDK waits for something.
 */
public class WaitingDialog extends Dialog {

    private final TextView message;

    public WaitingDialog(Context context) {
        super(context);
        int padding = (int) DeviceUtils.dip2px(20f);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        content.addView(message);
        setContentView(content);
        setCancelable(false);
    }

    public WaitingDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public WaitingDialog showDialog() {
        show();
        return this;
    }
}
