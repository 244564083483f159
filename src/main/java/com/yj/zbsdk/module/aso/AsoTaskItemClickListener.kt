/*
 * Opens the ASO task details screen for a tapped list item, passing the item's id and the ORDER
 * order type.
 */
package com.yj.zbsdk.module.aso

import com.yj.zbsdk.core.constant.OrderType
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.data.aso_home.AsoTaskInfoData

class AsoTaskItemClickListener : ZB_TaskAllListAdapter.OnItemClickListener {
    override fun <T : Any?> onItemClick(data: T, position: Int) {
        // This assumes every adapter item passed here is an AsoTaskInfoData. Any other item type
        // throws a ClassCastException at this cast.
        SDKManager.get().startAsoTaskDetailsWithUI((data as AsoTaskInfoData).id, OrderType.ORDER.value)
    }
}
