/*
 * Base docker that a host extends: attaching a context creates a WebUIProxy through an overridable
 * factory, and a static lookup returns the current docker as this type.
 */
package com.bytedance.novel.channel

import android.content.Context
import app.novel.navigation.docker.NovelDocker

/**
 * 宿主需要继承的docker.
 */
abstract class NovelChannelHost : NovelDocker() {
    var webUIProxy: WebUIProxy? = null

    override fun attachContext(app: Context) {
        super.attachContext(app)
        webUIProxy = generateWebUIProxy()
    }

    /**
     * 生成WebUIProxy
     */
    open fun generateWebUIProxy(): WebUIProxy? {
        return DefaultWebUIProxy(context)
    }

    companion object {

        @JvmStatic
        fun getInstance(): NovelChannelHost? {
            // The safe cast yields null when no docker is current or it is another type.
            return NovelDocker.current() as? NovelChannelHost
        }
    }
}
