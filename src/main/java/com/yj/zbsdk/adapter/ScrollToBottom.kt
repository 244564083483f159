/*
 * Posted to the scroll view's own message queue, run scrolls the given NestedScrollView all the
 * way to its bottom.
 */
package com.yj.zbsdk.adapter

import android.view.View
import androidx.core.widget.NestedScrollView

class ScrollToBottom(private val scroll: NestedScrollView) : Runnable {
    override fun run() {
        scroll.post(Runnable { scroll.fullScroll(View.FOCUS_DOWN) })
    }
}
