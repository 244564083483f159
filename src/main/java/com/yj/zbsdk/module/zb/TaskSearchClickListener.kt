package com.yj.zbsdk.module.zb

import android.view.View

/**
 * Picks the search tasks kind on the host's listener.
 */
object TaskSearchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ZB_TaskHomeFragment.listener?.onTypeSelected(ZB_TaskHomeFragment.TaskType.TASKSEARCH.ID)
    }
}
