/*
 * A tap on an ASO row opens that task's details screen through SDKManager, with the row's task id
 * and OrderType.ORDER as the order type.
 */
package com.yj.zbsdk.adapter;

import android.view.View;

import com.yj.zbsdk.SDKManager;
import com.yj.zbsdk.core.constant.OrderType;
import com.yj.zbsdk.data.aso_home.AsoTaskInfoData;

/**
 * Opens an ASO task's details from the task hall.
 */
public class AsoTaskClickListener implements View.OnClickListener {

    private final AsoTaskInfoData data;

    public AsoTaskClickListener(AsoTaskInfoData data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        SDKManager.get().startAsoTaskDetailsWithUI(data.id, OrderType.ORDER.getValue());
    }
}
