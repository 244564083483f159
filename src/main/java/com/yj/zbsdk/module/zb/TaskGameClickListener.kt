package com.yj.zbsdk.module.zb

import android.view.View

/**
 * Picks the game tasks kind on the host's listener.
 */
object TaskGameClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ZB_TaskHomeFragment.listener?.onTypeSelected(ZB_TaskHomeFragment.TaskType.TASKGAME.ID)
    }
}
