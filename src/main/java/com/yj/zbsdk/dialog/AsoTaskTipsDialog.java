/*
 * Shows a task tip dialog with a checkbox, a dismiss button and a submit button. The constructor
 * inflates the layout, links the checkbox to the public isChecked flag and makes the dismiss
 * button close the dialog. addSumitCListener later arms the submit button, which reads that flag,
 * saves it through AppInfoManager when it is set, runs the caller's callback and closes the
 * dialog. show() then fixes the window width.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.manager.AppInfoManager;
import com.yj.zbsdk.core.utils.DeviceUtils;

public class AsoTaskTipsDialog extends AlertDialog {

    /**
     * Follows the checkbox and is written only by onCheckChanged, so it starts false and tracks
     * each toggle the user makes.
     */
    public boolean isChecked = false;
    private AppCompatButton btnSubmit;

    public AsoTaskTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.zb_aso_dialog_tasktips, null);
        setCanceledOnTouchOutside(true);
        setView(dialogView);


        // Kept as a field because its click listener is attached later, in addSumitCListener;
        // nothing in this class handles its clicks before that.
        btnSubmit = dialogView.findViewById(R.id.btnSumit);
        ((CheckBox) dialogView.findViewById(R.id.cb_is_not_hint)).setOnCheckedChangeListener(this::onCheckChanged);

        // 设置点击监听
        dialogView.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Keep
    public static AsoTaskTipsDialog builder(Context context) {
        return new AsoTaskTipsDialog(context);
    }

    private void onCheckChanged(CompoundButton compoundButton, boolean checked) {
        isChecked = checked;
    }

    public AsoTaskTipsDialog addSumitCListener(SubmitCallback callback) {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ticked box is written. An unticked box at submit stores nothing, so any
                // value saved earlier stays as it was.
                if (isChecked) {
                    AppInfoManager.INSTANCE.setAsoSubmitHint(isChecked);
                }
                if (callback != null) {
                    callback.onSubmit();
                }

                // Runs after the callback, and also when callback is null.
                dismiss();
            }
        });
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), once the window exists; 300 dp goes through dip2px and the
        // int cast drops any fraction, while the height follows the content.
        getWindow().setLayout((int) DeviceUtils.dip2px(300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface SubmitCallback {
        void onSubmit();
    }
}
