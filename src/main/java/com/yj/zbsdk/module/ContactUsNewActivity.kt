package com.yj.zbsdk.module

import com.yj.zbsdk.core.net.ApiUrls

/**
 * How to reach the task service (a page of the SDK server).
 */
class ContactUsNewActivity : WebViewActivity() {
    override fun pageUrl(): String = ApiUrls.contactUsUrl()
}
