/*
 * Builds a confirm and cancel dialog from a fixed layout and reports the choice through
 * OnAliBindListener. Both buttons route to onClick, which calls the matching listener method and
 * then dismisses the dialog.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.AppDialog;

/**
 *    desc   : 提现绑定支付宝
 */
public final class WithdrawAliBindDialog {

    public static final class Builder extends AppDialog.Builder<Builder> implements View.OnClickListener {

        /**
         * While this is null, onClick returns at once, so neither button dismisses the dialog.
         */
        private OnAliBindListener listener;

        private final TextView cancelView;

        private final TextView confirmView;

        public Builder(MyActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_withdraw_ali_bind);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);

            cancelView = (TextView) findViewById(R.id.tv_message_cancel);
            confirmView = (TextView) findViewById(R.id.tv_message_confirm);

            // Both buttons share this builder as their handler, and onClick tells them apart by
            // reference.
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public Builder setListener(OnAliBindListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            if (v == cancelView) {
                // The callback runs before dismiss, so the listener receives the dialog while it
                // is still showing.
                listener.onCancel(getDialog());
                dismiss();
            } else if (v == confirmView) {
                listener.onConfirm(getDialog());
                dismiss();
            }
        }
    }

    public interface OnAliBindListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
