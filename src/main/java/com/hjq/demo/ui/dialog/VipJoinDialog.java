/*
 * Shows a centered prompt to open VIP with confirm, cancel and close buttons. Confirm opens
 * VipActivity, and cancel calls the listener's onAdClick unless cancel mode is set. Every tap on
 * any of the three buttons dismisses the dialog.
 */
package com.hjq.demo.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.ui.activity.VipActivity;

/**
 * 开通VIP对话框
 */
public final class VipJoinDialog {

    public static final class Builder
            extends AppDialog.Builder<Builder> implements View.OnClickListener {

        private TextView cancelView;  // 取消按钮
        private TextView confirmView; // 前往开通按钮
        private ImageView closeView; // 关闭按钮
        private ClickListener listener;

        /**
         * Set by setCancelMode, which relabels the cancel button, hides the close icon and makes
         * cancel only dismiss.
         */
        private boolean cancelMode;   // 取消按钮模式

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_vip_go_join);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            cancelView = findViewById(R.id.tv_cancel);
            confirmView = findViewById(R.id.tv_confirm);
            closeView = findViewById(R.id.iv_close);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
            closeView.setOnClickListener(this);
        }

        public Builder setListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelMode() {
            this.cancelMode = true;
            cancelView.setText("取消");
            closeView.setVisibility(View.GONE);
            return this;
        }

        @Override
        public void onClick(View v) {
            if (v == confirmView) {
                getActivity().startActivity(new Intent(getActivity(), VipActivity.class));
            } else if (v == cancelView && !cancelMode) {
                listener.onAdClick();
            }
            // Runs for every button, including after starting VipActivity.
            dismiss();
        }
    }

    /**
     * 按钮点击监听
     */
    public interface ClickListener {
        void onAdClick();
    }
}
