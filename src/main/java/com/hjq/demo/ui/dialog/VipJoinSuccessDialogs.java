/*
 * Shows a centered, scale-animated success dialog whose single confirm view calls the listener
 * with the dialog and then dismisses it.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;

public final class VipJoinSuccessDialogs {

    public interface OnConfirmListener {
        void onConfirm(BaseDialog baseDialog);
    }

    public static final class VipJoinSuccessDialogBuilder extends AppDialog.Builder<VipJoinSuccessDialogBuilder>
            implements View.OnClickListener {
        private final TextView confirmView;
        private OnConfirmListener listener;

        public VipJoinSuccessDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_vip_join_success);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            confirmView = findViewById(R.id.tv_confirm);
            confirmView.setOnClickListener(this);
        }

        public VipJoinSuccessDialogBuilder setOnConfirmListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnConfirmListener must run before
            // any click.
            listener.onConfirm(getDialog());
            dismiss();
        }
    }
}
