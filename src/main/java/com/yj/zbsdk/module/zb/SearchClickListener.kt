/*
 * Starts the task search screen on any click; it holds no state, so one object serves every view.
 */
package com.yj.zbsdk.module.zb

import android.view.View
import com.yj.zbsdk.core.manager.ActivityStackManager

/**
 * Opens the task search.
 */
object SearchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ActivityStackManager.startActivity(ZB_SearchActivity::class.java)
    }
}
