/*
 * Opens the ASO task detail screen for a tapped item by casting it to AsoTaskInfoData and passing
 * its id with the ORDER order type.
 */
package com.yj.zbsdk.module.aso.fragment

import com.yj.zbsdk.core.constant.OrderType
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.data.aso_home.AsoTaskInfoData

class TaskItemClickListener : ZB_TaskAllListAdapter.OnItemClickListener {

    override fun <T> onItemClick(data: T, position: Int) {
        val info = data as AsoTaskInfoData
        SDKManager.get().startAsoTaskDetailsWithUI(info.id, OrderType.ORDER.value)
    }
}
