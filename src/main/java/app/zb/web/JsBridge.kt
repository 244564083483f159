/*
 * Exposes a small set of calls to JavaScript in a WebView: reading app id, token and user id from
 * ConfigManager, closing the host screen, opening a task detail, opening a group or chat, and
 * showing a toast. Only the annotated methods are reachable from the page; the WebView getter and
 * setter are for native callers.
 */
package app.zb.web

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.utils.AppOpenUtils

class JsBridge(private val context: Context, private var mWebView: WebView) {
    /**
     * Throws ClassCastException if the bridge was built with a non-Activity context.
     */
    @JavascriptInterface
    fun finish() {
        (context as Activity).finish()
    }

    @JavascriptInterface
    fun getAppId(): String {
        return ConfigManager.getInstance().appId.toString()
    }

    @JavascriptInterface
    fun getMessage(s: String): String {
        // Appends to the argument: "hello " gives "hello world !".
        return "${s}world !"
    }

    @JavascriptInterface
    fun getZBToken(): String {
        return ConfigManager.getInstance().token
    }

    @JavascriptInterface
    fun getZBUserId(): String {
        return ConfigManager.getInstance().userId.toString()
    }

    @JavascriptInterface
    fun jumpZbTaskDetail(taskId: String) {
        SDKManager.get().startZBaonTaskDetailsWithUI(taskId, 0)
    }

    @JavascriptInterface
    fun openQQ(type: Int, qq: String) {
        // type 1 opens a QQ group, anything else a QQ chat
        if (type == 1) {
            AppOpenUtils.openQQGroup(context, qq)
        } else {
            AppOpenUtils.openQQChat(context, qq)
        }
    }

    /**
     * Bridge calls do not arrive on the UI thread, so the toast is posted to the main looper.
     */
    @JavascriptInterface
    fun toastMessage(message: String) {
        val stackManager = ActivityStackManager.getApplication()
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(stackManager, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun getWebView(): WebView {
        return mWebView
    }

    fun setWebView(webView: WebView) {
        mWebView = webView
    }

    companion object {
        const val SECRET = "jrcpsecret"
    }
}
