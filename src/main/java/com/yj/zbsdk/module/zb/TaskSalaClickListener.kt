package com.yj.zbsdk.module.zb

import android.view.View

/**
 * Picks the reward tasks kind on the host's listener.
 */
object TaskSalaClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ZB_TaskHomeFragment.listener?.onTypeSelected(ZB_TaskHomeFragment.TaskType.TASKZBSALA.ID)
    }
}
