package com.yj.zbsdk.module.zb

import android.view.View
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.core.constant.OrderType
import com.yj.zbsdk.data.zb_task.Zb_NewTaskData

/**
 * Opens the task the user is doing, from the home screen's tip.
 */
class TaskTipsClickListener(private val task: Zb_NewTaskData) : View.OnClickListener {
    override fun onClick(v: View) {
        SDKManager.get().startZBaonTaskDetailsWithUI(task.task_id, OrderType.ORDER.value)
    }
}
