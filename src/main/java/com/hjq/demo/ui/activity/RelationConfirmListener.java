/*
 * Bridges a MessageNewDialog's buttons to TaoBaoKeMineRelationListActivity for one relation
 * record. Confirm hands the held relation info and the dialog to the activity's onUnbindConfirmed,
 * while cancel keeps the interface's default handling.
 */
package com.hjq.demo.ui.activity;

import com.hjq.base.BaseDialog2;
import com.hjq.demo.entity.TaoBaoKeRelationInfo;
import com.hjq.demo.ui.dialog.MessageNewDialog;

public final class RelationConfirmListener implements MessageNewDialog.MessageButtonListener {

    public final TaoBaoKeMineRelationListActivity activity;
    public final TaoBaoKeRelationInfo relationInfo;

    public RelationConfirmListener(TaoBaoKeMineRelationListActivity activity, TaoBaoKeRelationInfo relationInfo) {
        this.activity = activity;
        this.relationInfo = relationInfo;
    }

    @Override
    public void onCancel(BaseDialog2 baseDialog2) {
        // Only the interface's default cancel behaviour runs here; the activity is not notified.
        MessageNewDialog.MessageButtonListener.super.onCancel(baseDialog2);
    }

    @Override
    public final void onConfirm(BaseDialog2 baseDialog2) {
        this.activity.onUnbindConfirmed(this.relationInfo, baseDialog2);
    }
}
