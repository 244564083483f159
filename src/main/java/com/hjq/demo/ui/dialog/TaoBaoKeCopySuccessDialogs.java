/*
 * Shows a scale-animated dialog after a copy, with a button that opens WeChat and a close icon.
 * The dialog is set non-cancelable, so the back key cannot close it; the dismiss() at the end of
 * onClick is what ends it.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.helper.AppInstallChecker;

/**
 *    desc   : 口令复制成功
 */
public final class TaoBaoKeCopySuccessDialogs {

    public static final class CopySuccessDialogBuilder extends AppDialog.Builder<CopySuccessDialogBuilder> implements View.OnClickListener {

        private TextView goWechatView;
        private ImageView closeView;
        public CopySuccessDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_taobaoke_copy_success);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setCancelable(false);
            goWechatView = findViewById(R.id.tv_go_wechat);
            closeView = findViewById(R.id.iv_close);

            goWechatView.setOnClickListener(this);
            closeView.setOnClickListener(this);
        }

        /**
         * The go button opens WeChat only when AppInstallChecker reports it installed, otherwise
         * it shows a toast instead. Either way the dialog closes, as does a tap on the close icon.
         */
        @Override
        public void onClick(View view) {
            if (view == goWechatView) {
                if (AppInstallChecker.isWeChatInstalled()) {
                    AppInstallChecker.openWeChat(getActivity());
                } else {
                    toast("请先安装微信");
                }
            }
            dismiss();
        }
    }
}
