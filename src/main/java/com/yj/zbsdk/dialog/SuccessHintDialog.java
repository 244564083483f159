/*
 * Shows a result dialog with a title, an HTML-formatted description and a single button whose text
 * and action the caller provides. Each add* method writes to views found once in the constructor
 * and returns the dialog for chaining, and show() sets the window to 300dp wide.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;

public class SuccessHintDialog extends AlertDialog {
    private TextView         dialog_title;
    private TextView         dialog_desc;
    private AppCompatButton dialog_button;

    public SuccessHintDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_feedback_submit, null);
        setCanceledOnTouchOutside(true);
        setView(contentView);
        dialog_title = contentView.findViewById(R.id.dialog_title);
        dialog_desc = contentView.findViewById(R.id.dialog_desc);
        dialog_button = contentView.findViewById(R.id.dialog_button);
    }

    @Keep
    public static SuccessHintDialog builder(Context context) {
        return new SuccessHintDialog(context);
    }

    /**
     * The button gets no other handler, and this one does not dismiss, so the callback must close
     * the dialog if that is needed. listener must be non-null, since it is called without a check
     * when the button is tapped.
     */
    public SuccessHintDialog addButtonListener(ButtonListener listener) {
        dialog_button.setOnClickListener(view -> {
            listener.onButtonClick();
        });
        return this;
    }

    public SuccessHintDialog addButtonText(String text) {
        dialog_button.setText(text);
        return this;
    }

    public SuccessHintDialog addDesc(String desc) {
        // desc is parsed as HTML, so tags such as font or br become styling and line breaks.
        dialog_desc.setText(Html.fromHtml(desc));
        return this;
    }

    /**
     * A null listener leaves any earlier dismiss listener in place; otherwise it replaces it, and
     * it fires for every dismissal, including an outside touch.
     */
    public SuccessHintDialog addDismissListener(DismissListener listener) {
        if(listener != null){
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onDismiss3();
                }
            });
        }
        return this;
    }

    public SuccessHintDialog addTitle(String title) {
        dialog_title.setText(title);
        return this;
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout((int) DeviceUtils.dip2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface ButtonListener {
        void onButtonClick();
    }

    public interface DismissListener {
        void onDismiss3();
    }
}
