/*
 * Shows a centered, scale-animated information dialog from the commission-detail layout. It is
 * built on BaseDialog2 rather than AppDialog, and its only wired element is the confirm text,
 * which closes the dialog.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;

/**
 *    desc   : 佣金详情对话框
 */
public final class CommissionDetailDialogs {

    public static final class CommissionDetailDialogBuilder extends BaseDialog2.Builder<CommissionDetailDialogBuilder>
                                                              implements View.OnClickListener {
        private TextView confirmView;
        public CommissionDetailDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_commission_detail);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            confirmView = findViewById(R.id.tv_confirm);
            confirmView.setOnClickListener(this);
        }

        /**
         * Only the confirm view has this listener, so the identity check dismisses on that one
         * button and ignores any other view.
         */
        @Override
        public void onClick(View view) {
            if (view == confirmView) {
                dismiss();
            }
        }
    }
}
