/*
 * Handles row taps by opening a web page whose address is the user home URL followed by the id of
 * the adapter's item at that row's position.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.adapter.ZB_MyAttentionAdapter
import com.yj.zbsdk.module.WebViewActivity

class AttentionItemListener(private val adapter:ZB_MyAttentionAdapter,private val activity:ZB_MyAttentionActivity):ZB_MyAttentionAdapter.OnItemClickListener {
    override fun <T> onItemClick(t: T, position: Int) {
        WebViewActivity.to(activity,"",ApiUrls.getUserHomeUrl()+  adapter.datas.get(position).id)
    }

}
