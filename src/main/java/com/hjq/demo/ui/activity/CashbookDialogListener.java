package com.hjq.demo.ui.activity;

import com.hjq.base.BaseDialog2;
import com.hjq.demo.ui.dialog.MessageNewDialog;
import com.hjq.demo.ui.dialog.MessageNewDialogCallbacks;

/**
 * Keeps no state, so the single INSTANCE can be shared. Confirm runs the body of the tip dialog's
 * listener in CashbookDefaultSelectActivity.showTipDialog ({@code dialog -> { }}), so it does nothing;
 * cancel forwards the dialog.
 */
public final class CashbookDialogListener implements MessageNewDialog.MessageButtonListener {
    public static final CashbookDialogListener INSTANCE = new CashbookDialogListener();

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private CashbookDialogListener() {
    }

    @Override
    public final void onConfirm(BaseDialog2 baseDialog2) {
    }

    @Override
    public void onCancel(BaseDialog2 baseDialog2) {
        MessageNewDialogCallbacks.onCreated(this, baseDialog2);
    }
}
