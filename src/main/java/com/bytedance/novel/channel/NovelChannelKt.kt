package com.bytedance.novel.channel

import android.content.Context
import android.net.Uri
import app.novel.navigation.NovelRouter
import java.net.URLEncoder

fun NovelRouter.buildWebUrl2(url: String?): String {
    // The address is percent-encoded so its own query stays inside the url parameter.
    return String.format(
        "novel://novel_business?url=%s&novel_page_type=%s", URLEncoder.encode(url),
        "novel_webview"
    )
}

fun NovelRouter.openNovelPage(context: Context) {
    val targetUrl = buildWebUrl2("https://reader-channel.example/feoffline/novel_phoenix/novel_sdk/offline-channel.html?waiting_hide_anim=1")
    this.navigationTo(context, Uri.parse(targetUrl), null, null)
}
