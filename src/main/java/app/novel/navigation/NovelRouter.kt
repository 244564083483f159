/*
 * Keeps a one-time init flag: navigation requests are dropped until attach has registered the
 * docker and started the reader bootstrap, and after that each request uses a fresh navigator.
 */
package app.novel.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.novel.navigation.docker.NovelDocker
import com.bytedance.novel.data.source.DataSource
import com.bytedance.novel.proguard.NovelNavigator

object NovelRouter {


    private var debug = false
    private var inited = false
    @Synchronized
    fun navigationTo(context: Context, uri: Uri, bundle: Bundle?, dataSource: DataSource?) {
        if (!inited) {
            return
        }
        NovelNavigator().navigate(context, uri, bundle, dataSource)
    }

    fun attach(docker: NovelDocker, app: Context){
        if (inited) {
            return
        }
        NovelDocker.attach(docker, app)
        ReaderBootstrap.start()
        // Set last, so if either setup call throws, navigation stays off and a later attach runs
        // setup again.
        inited = true
    }

    fun isNativeReader(): Boolean {
        return debug
    }

    fun isInited(): Boolean {
        return inited
    }

}
