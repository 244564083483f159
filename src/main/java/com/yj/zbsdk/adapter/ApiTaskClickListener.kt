package com.yj.zbsdk.adapter

import android.view.View
import com.yj.zbsdk.data.ApiTaskInfoData
import com.yj.zbsdk.module.WebViewActivity

/**
 * Opens a partner's task on the partner's page.
 */
class ApiTaskClickListener(private val data: ApiTaskInfoData) : View.OnClickListener {
    override fun onClick(v: View) {
        WebViewActivity.to(v.context, data.title, data.url)
    }
}
