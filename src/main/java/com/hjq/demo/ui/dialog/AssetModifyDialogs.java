/*
 * Builds a centered, scale-animated dialog with cancel and confirm buttons that report to an
 * AssetModifyListener and then close. The constructor attaches both buttons to the builder itself.
 * onClick passes the current dialog from getDialog to the matching listener method and then
 * dismisses.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;

/**
 *    desc   : 资产修改对话框
 */
public final class AssetModifyDialogs {

    public static final class AssetModifyDialogBuilder extends AppDialog.Builder<AssetModifyDialogBuilder> implements View.OnClickListener {
        private TextView cancelView;
        private TextView confirmView;
        /**
         * onClick calls this without a null check, so set it through setListener before the dialog
         * is shown.
         */
        private AssetModifyListener listener;
        public AssetModifyDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_asset_modify_dialog);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            cancelView = findViewById(R.id.tv_cancel);
            confirmView = findViewById(R.id.tv_confirm);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public AssetModifyDialogBuilder setListener(AssetModifyListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener runs before dismiss(), so it gets the dialog before this code closes it.
         * Views are told apart by identity against the two stored fields.
         */
        @Override
        public void onClick(View view) {
            if (view == cancelView) {
                listener.onCancel(getDialog());
            }else if (view == confirmView) {
                listener.onConfirm(getDialog());
            }

            dismiss();
        }
    }

    public interface AssetModifyListener {

        void onCancel(BaseDialog dialog);
        void onConfirm(BaseDialog dialog);
    }
}
