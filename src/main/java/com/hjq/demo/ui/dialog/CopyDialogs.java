/*
 * Builds a bottom-anchored, scale-animated dialog that only inflates the copy layout and attaches
 * no click handlers of its own.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;

/**
 *    desc   : 微信分享复制提示
 */
public final class CopyDialogs {

    public static final class CopyDialogBuilder extends AppDialog.Builder<CopyDialogBuilder> {
        public CopyDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_copy);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.BOTTOM);
        }
    }
}
