/*
 * Reacts to a task-list item tap: a ZbTaskInfoData item opens its details via SDKManager with its
 * id and OrderType.ORDER.value, and any other item type is ignored.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.constant.OrderType

import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.data.ZbTaskInfoData

class TaskItemClickListener : ZB_TaskAllListAdapter.OnItemClickListener {
    override fun <T> onItemClick(data: T, position: Int) {
        if (data is ZbTaskInfoData) {
            SDKManager.get()
                .startZBaonTaskDetailsWithUI(
                    data.id,
                    OrderType.ORDER.value
                )
        }
    }

}
