/*
 * Warns the user that a named app is flagged as risky and asks them to uninstall it, with the app
 * name shown in red inside the message. addName builds the colored text, addConfirmListener wires
 * both the confirm button and the close icon, and show() sizes the window to 270dp wide.
 */
package com.yj.zbsdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;

public class RiskNotesDialog extends AlertDialog {

    private TextView  tv_confirm;
    private TextView  tv_risk_software;
    private ImageView  btn_dismiss;


    public RiskNotesDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.zb_risk_dialog_notes, null);
        setCanceledOnTouchOutside(true);
        setView(contentView);

        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        tv_risk_software = contentView.findViewById(R.id.tv_risk_software);
        // No click handlers are set here, so the confirm button and the close icon do nothing
        // until addConfirmListener is called.
        btn_dismiss = contentView.findViewById(R.id.btn_dismiss);
    }

    @Keep
    public static RiskNotesDialog builder(Context context) {
        return new RiskNotesDialog(context);
    }


    public RiskNotesDialog addConfirmListener( final ConfirmListener listener) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        // The close icon is wired here as well, so it dismisses only after addConfirmListener has
        // run.
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return this;
    }

    @SuppressLint("SetTextI18n")
    public RiskNotesDialog addName(String name) {
        String text="存在风险软件："+name+"；请卸载";
        // For name "abc", the text is the 7-character prefix, then "abc", then the suffix, and the
        // span covers indices 7 to 10, exactly the name. name must be non-null: concatenation
        // would accept null, but name.length() would throw.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        // 前缀 "存在风险软件：" 占 7 个字符, 软件名紧随其后标红
        spannableString.setSpan(span, 7, name.length()+7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_risk_software.setText(spannableString);
        return this;
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout((int) DeviceUtils.dip2px(270f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public interface ConfirmListener {
        void onConfirm();
    }
}
