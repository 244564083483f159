/*
 * Confirmation listener for a status change: on confirm it calls batchModifyStatus on the option
 * listener's fragment with its id string and records, and cancel does nothing.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.base.BaseDialog;
import com.hjq.demo.ui.dialog.MessageDialogs;

class ModifyConfirmListener implements MessageDialogs.MessageDialogListener {
    final ModifyOptionClickListener optionListener;
    /**
     * Null for whichever of the two values the chosen option leaves unchanged, so
     * batchModifyStatus does not send it.
     */
    final Integer commissionValue;
    final Integer principalValue;

    ModifyConfirmListener(ModifyOptionClickListener optionListener, Integer commissionValue, Integer principalValue) {
        this.optionListener = optionListener;
        this.commissionValue = commissionValue;
        this.principalValue = principalValue;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        optionListener.fragment.batchModifyStatus(optionListener.builder.toString(), optionListener.list, commissionValue, principalValue, false);
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
