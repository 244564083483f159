/*
 * Shows a dialog that back presses and outside touches cannot close, offering a details link,
 * cancel, confirm and a checkbox. Each click first saves false under "isShowAddShortCutDialog"
 * through SPUtils when the box is ticked. Then details opens TaoBaoKeShortCutDetailActivity,
 * confirm calls XXPermissions.startPermissionActivity, and every click ends with dismiss().
 */
package com.hjq.demo.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.ui.activity.TaoBaoKeShortCutDetailActivity;
import com.hjq.permissions.XXPermissions;

/**
 *    desc   : 淘宝客添加快捷方式对话框
 */
public final class TaoBaoKeShortCutDialogs {


    public static final class ShortCutDialogBuilder extends AppDialog.Builder<ShortCutDialogBuilder>
                                                    implements View.OnClickListener {
        private TextView detailView;
        private CheckBox checkBox;
        private TextView cancelView;
        private TextView confirmView;

        private boolean showOnStart = true;

        public ShortCutDialogBuilder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_taobaoke_add_short_cut);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            detailView = findViewById(R.id.tv_detail);
            checkBox = findViewById(R.id.cb_check);
            cancelView = findViewById(R.id.tv_cancel);
            confirmView = findViewById(R.id.tv_confirm);

            detailView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The preference is written before the branch, so a ticked box takes effect for cancel
            // as well as for details and confirm. An unticked box leaves any stored value as it
            // was.
            if (checkBox.isChecked()) {
               SPUtils.getInstance().put("isShowAddShortCutDialog", false);
            }

            if (view == detailView) {
                Intent intent = new Intent(getActivity(), TaoBaoKeShortCutDetailActivity.class);
                getActivity().startActivity(intent);
            } else if (view == confirmView) {
                XXPermissions.startPermissionActivity(getActivity());
            }

            dismiss();
        }
    }
}
