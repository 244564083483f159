/*
 * Handles a tap on one of the four status options in BatchBrushWzFragment's dialog, picking a
 * confirmation message and one status value, then opening a MessageDialog whose
 * ModifyConfirmListener runs the batch update.
 */
package com.hjq.demo.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;

import java.util.ArrayList;

class ModifyOptionClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BatchBrushWzFragment fragment;
    final StringBuilder builder;
    final ArrayList list;
    final Dialog dialog;

    ModifyOptionClickListener(BatchBrushWzFragment fragment, StringBuilder builder, ArrayList list, Dialog dialog) {
        this.fragment = fragment;
        this.builder = builder;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String message = "";
        Integer isClearCommission = null;
        Integer isClearPrincipal = null;
        // Positions follow the option list: 0 sets principal to 1 and 1 sets it to 0, 2 sets
        // commission to 1 and 3 sets it to 0; any other position leaves an empty message and both
        // values null.
        switch (position) {
            case 0:
                message = "确定将所有选中记录本金改为已返";
                isClearPrincipal = 1;
                break;
            case 1:
                message = "确定将所有选中记录本金改为未返";
                isClearPrincipal = 0;
                break;
            case 2:
                message = "确定将所有选中记录佣金改为已返";
                isClearCommission = 1;
                break;
            case 3:
                message = "确定将所有选中记录佣金改为未返";
                isClearCommission = 0;
                break;
            default:
                break;
        }
        new MessageDialogs.MessageDialog(fragment.getAttachActivity())
                .setTitle("提示")
                .setMessage(message)
                .setListener(new ModifyConfirmListener(this, isClearCommission, isClearPrincipal))
                .show();
        // The choice dialog closes once the confirmation dialog is shown.
        dialog.dismiss();
    }
}
