/*
 * Shows a centred, scale-animated dialog from the dialog_asset_dialog layout whose confirm view
 * simply dismisses it.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;

public final class AssetDialog {

    /**
     * There is no listener hook, so closing the dialog through the confirm view reports nothing to
     * the caller.
     */
    public static final class Builder extends AppDialog.Builder<Builder>
            implements View.OnClickListener{

        private TextView confirmView;

        public Builder(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_asset_dialog);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            confirmView = findViewById(R.id.tv_confirm);
            confirmView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the confirm view is registered with this listener, so this check is the sole
            // path to dismiss() inside this class.
            if (v == confirmView) {
                dismiss();
            }
        }
    }
}
