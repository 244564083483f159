/*
 * Starts the received-tasks screen on any click; it holds no state, so one object can serve every
 * view.
 */
package com.yj.zbsdk.module.zb

import android.view.View
import com.yj.zbsdk.core.manager.ActivityStackManager

/**
 * Opens the user's received tasks.
 */
object MyOrderClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ActivityStackManager.startActivity(ZB_MyOrderReceivingActivity1::class.java)
    }
}
