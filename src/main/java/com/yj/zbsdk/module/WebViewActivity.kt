/*
 * Shows a web page in a full-screen WebView and exposes a JsBridge object to the page's script
 * under the name JsBridge. onCreate reads the title and the address from the starting intent,
 * which `to` builds. Subclasses can load another address by overriding pageUrl. The back key steps
 * back through the page history before it leaves the screen.
 */
package com.yj.zbsdk.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.zb.web.JsBridge

/**
 * A web page of the SDK, with JsBridge as window.JsBridge for the page's script.
 */
open class WebViewActivity : AppCompatActivity() {

    lateinit var webView: WebView

    /**
     * Without a "url" extra, an empty address is loaded.
     */
    open fun pageUrl(): String = intent.getStringExtra("url") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title") ?: ""
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // WebView makes an added interface visible only on the next page load, so it is added
        // before loadUrl to reach the first page.
        webView.addJavascriptInterface(JsBridge(this, webView), "JsBridge")
        setContentView(webView)
        webView.loadUrl(pageUrl())
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun to(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).putExtra("title", title).putExtra("url", url)
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs the new-task flag.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
