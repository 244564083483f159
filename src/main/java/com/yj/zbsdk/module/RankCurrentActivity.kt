package com.yj.zbsdk.module

import com.yj.zbsdk.core.net.ApiUrls

/**
 * The current ranking of task earners (a page of the SDK server).
 */
class RankCurrentActivity : WebViewActivity() {
    override fun pageUrl(): String = ApiUrls.rankUrl()
}
