/*
 * Asks the user to confirm before submitting an appeal, with a warning that false appeals lead to
 * account bans. The constructor builds the fixed warning text with three color spans and wires the
 * cancel button to close the dialog. addConfirmListener adds the confirm action, which runs the
 * callback and then dismisses.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;

public class SubmitAppealReasonTipsDialog extends AlertDialog {

    private TextView  tv_confirm;
    private TextView  tv_title;


    public SubmitAppealReasonTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_submit_appeal_reason_tips, null);
        setCanceledOnTouchOutside(true);
        setView(contentView);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        tv_title = contentView.findViewById(R.id.tv_title);
        // The span offsets below are hard-coded for this exact 30-character string. Editing the
        // text without updating them shifts the colors, and an end past the text length makes
        // setSpan throw IndexOutOfBoundsException.
        String text="请确认提交的信息真实有效，乱申诉一律封号，是否继续发起申诉？";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#060604"));
        spannableString.setSpan(span1, 0, 18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 18 and 19, the two-character "封号", get this second color, while the first and
        // third spans share one color over 0–17 and 20–29.
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FC2A2A"));
        spannableString.setSpan(span2, 18, 20,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#060604"));
        spannableString.setSpan(span3, 20, 30,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Keep
    public static SubmitAppealReasonTipsDialog builder(Context context) {
        return new SubmitAppealReasonTipsDialog(context);
    }


    /**
     * Until this runs, this class sets no handler on the confirm button; with a null listener a
     * click just dismisses.
     */
    public SubmitAppealReasonTipsDialog addConfirmListener( final ConfirmListener listener) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        return this;
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout((int) DeviceUtils.dip2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }




    public interface ConfirmListener {
        void onConfirm();
    }
}
