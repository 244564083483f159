/*
 * Shows a privacy-consent dialog that the user can leave only by pressing confirm or cancel. The
 * text contains two tappable titles, each of which opens a web page through H5Activity. The button
 * choice goes to a ProtocolListener, which must be set with setListener for the buttons to do
 * anything.
 */
package com.hjq.demo.ui.dialog;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.model.ApiConstants.WebUrls;
import com.hjq.demo.ui.activity.H5Activity;

/**
 *    desc   : 隐私政策对话框
 */
public final class ProtocolDialog {

    /**
     * 隐私协议监听器
     */
    public interface ProtocolListener {
        void onConfirm(BaseDialog dialog);
        void onCancel(BaseDialog dialog);
    }

    /**
     * Adapts a plain View.OnClickListener into a ClickableSpan, so a lambda can act as a link
     * inside styled text.
     */
    public static class ListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;
        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }

    public static final class Builder
            extends AppDialog.Builder<Builder>
            implements View.OnClickListener {

        private ProtocolListener listener;
        /** 协议 TextView */
        private TextView contentView;
        private TextView confirmView;
        private TextView cancelView;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_protocol);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
            // Turning off both back-press and outside-touch cancelling leaves the two buttons as
            // the only way out.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            contentView = findViewById(R.id.tv_dialog_protocol_content);
            confirmView = findViewById(R.id.tv_dialog_protocol_confirm);
            cancelView = findViewById(R.id.tv_dialog_protocol_cancel);

            confirmView.setOnClickListener(this);
            cancelView.setOnClickListener(this);

            SpannableString spannableString = new SpannableString("更多详情信息，请您阅读《用户注册协议》、《隐私政策》");
            // Offsets 11 to 19 are character positions in the literal above and cover the user
            // registration agreement title including its brackets. Offsets 20 to 26 cover the
            // privacy policy title. Both ranges must be recounted if the text changes.
            spannableString.setSpan(new ForegroundColorSpan(com.github.mikephil.charting.utils.ColorTemplate.rgb("2994FD")), 11, 19, 0);
            spannableString.setSpan(new ListenerSpan(v -> {
                H5Activity.start(activity, WebUrls.signProtocol);
            }), 11, 19, 0);
            spannableString.setSpan(new ForegroundColorSpan(com.github.mikephil.charting.utils.ColorTemplate.rgb("2994FD")), 20, 26, 0);
            spannableString.setSpan(new ListenerSpan(v -> {
                H5Activity.start(activity, WebUrls.privacyPolicy);
            }), 20, 26, 0);
            contentView.setText(spannableString);
            // Without LinkMovementMethod the TextView would not route touches to the
            // ClickableSpans, and the titles would not respond.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public Builder setListener(ProtocolListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // With no listener set the buttons do nothing, and because the dialog cannot be
            // cancelled it then stays open. When a listener is set, the dialog is dismissed before
            // the matching callback runs.
            if (listener != null) {
                dismiss();
                if (v == confirmView) {
                    listener.onConfirm(getDialog());
                } else if (v == cancelView) {
                    listener.onCancel(getDialog());
                }
            }
        }
    }
}
