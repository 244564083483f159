/*
 * Singleton whose show opens the shared WebViewActivity titled 客服 on the address from ApiUrls.
 */
package com.yj.zbsdk.module

import android.content.Context
import com.yj.zbsdk.core.net.ApiUrls

/**
 * Opens the customer service page.
 */
object CustomerServiceManager {
    @JvmStatic
    fun show(context: Context) {
        WebViewActivity.to(context, "客服", ApiUrls.customerServiceUrl())
    }
}
