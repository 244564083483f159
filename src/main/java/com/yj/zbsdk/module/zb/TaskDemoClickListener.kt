package com.yj.zbsdk.module.zb

import android.view.View

/**
 * Picks the trial tasks kind on the host's listener.
 */
object TaskDemoClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ZB_TaskHomeFragment.listener?.onTypeSelected(ZB_TaskHomeFragment.TaskType.TASKDEMO.ID)
    }
}
