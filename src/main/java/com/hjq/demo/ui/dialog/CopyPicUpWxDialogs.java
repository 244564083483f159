/*
 * Shows a centered dialog with two buttons. Cancel only closes it; the other calls
 * AppInstallChecker.openWeChat with the host activity and then closes. Both handlers are anonymous
 * listeners set in the constructor, so no further setup is needed before showing.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.helper.AppInstallChecker;

public final class CopyPicUpWxDialogs {

    public static final class CopyPicUpWxDialogBuilder extends AppDialog.Builder<CopyPicUpWxDialogBuilder> {
        public CopyPicUpWxDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_copy_pic_up_wx);
            setGravity(Gravity.CENTER);

            findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            findViewById(R.id.open_wx_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the constructor's activity argument, captured by the anonymous class,
                    // rather than getActivity().
                    AppInstallChecker.openWeChat(activity);
                    dismiss();
                }
            });

        }
    }
}
