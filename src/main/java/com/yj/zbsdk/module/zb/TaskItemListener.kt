/*
 * Routes taps on a task row. The give-up button opens a confirmation dialog that cancels the task
 * through the fragment's presenter, and any other view opens the detail screen chosen by the task
 * kind. After a successful cancel it stores -1 as that task's install time and posts the list
 * refresh event, which the fragment's registered callback turns into a reload from page 1.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.constant.OrderType
import com.yj.zbsdk.core.presenter.AppealPresenter

import android.view.View

import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_MyTaskListAdapter1
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.sp.SPUtils
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskData
import com.yj.zbsdk.dialog.NoticeDialog

class TaskItemListener(private val adapter: ZB_MyTaskListAdapter1, private val fragment: ZB_MyOrderReceivingFragment) :
    ZB_MyTaskListAdapter1.ItemClickListener {

    override fun <T> onItemClick(view: View, data: T, position: Int) {
        // The cast assumes the adapter always passes ZbMyTaskData; any other type throws a
        // ClassCastException.
        val task = data as ZbMyTaskData
        if (view.id == R.id.btnGiveUp) {
            NoticeDialog.builder(adapter.context).addTitle("温馨提示").addDesc("确认放弃该任务么？")
                .addConfirmListener("确定", object : NoticeDialog.ConfirmListener {
                    override fun onConfirm() {
                        fragment.mPresenter.cancelTask(task.id, object : AppealPresenter.AppealListener {
                            override fun onSuccess() {
                                SPUtils.getInstance().put("aso_install_time_" + task.task_id, -1L)
                                EventBus.get().post("ZB_LIST_REFRESH_KEY", "")
                            }
                        })
                    }
                }).show()
        } else {
            // A task kind other than "1" or "2" opens no screen.
            if (task.task_kind == "1") {//众包任务
                SDKManager.get().startZBaonTaskDetailsWithUI(task.id, OrderType.MYORDER.value)
            }
            if (task.task_kind == "2") {//aso
                SDKManager.get().startAsoTaskDetailsWithUI(task.id, OrderType.MYORDER.value)
            }
        }
    }

}
