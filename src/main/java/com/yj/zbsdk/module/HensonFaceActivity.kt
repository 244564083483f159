package com.yj.zbsdk.module

import com.yj.zbsdk.core.net.ApiUrls

/**
 * The page behind the home screen's third icon (a page of the SDK server).
 */
class HensonFaceActivity : WebViewActivity() {
    override fun pageUrl(): String = ApiUrls.faceUrl()
}
