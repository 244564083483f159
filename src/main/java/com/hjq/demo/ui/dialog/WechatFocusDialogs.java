/*
 * Builds a centered dialog that cannot be closed by back or by an outside touch. It shows a QR
 * image loaded from a fixed address during construction, and closes through its confirm button,
 * which reports to the listener.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.glide.ImageLoader;

public final class WechatFocusDialogs {

    public interface WechatFocusListener {
        void onConfirm(BaseDialog dialog);
    }

    public static final class WechatFocusDialogBuilder extends AppDialog.Builder<WechatFocusDialogBuilder> implements View.OnClickListener {
        private final ImageView imageView;
        private final TextView confirmView;

        private WechatFocusListener listener;

        public WechatFocusDialogBuilder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_wechat_focus);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            imageView = findViewById(R.id.iv_dialog_wechat_focus);
            confirmView = findViewById(R.id.tv_dialog_wechat_focus_confirm);

            confirmView.setOnClickListener(this);

            String url = "https://cdn.example/task/qrcode.jpg";

            ImageLoader.with(activity)
                    .load(url)
                    .into(imageView);
        }

        public WechatFocusDialogBuilder setOnConfirmListener(WechatFocusListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Only the confirm view has a click listener. With no listener set, the click returns
            // before dismiss, so the dialog stays open. Otherwise it dismisses first and then
            // calls onConfirm with the dialog.
            if (listener == null) {
                return;
            }
            dismiss();
            if (v == confirmView) {
                listener.onConfirm(getDialog());
            }
        }
    }
}
