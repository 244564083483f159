package app.novel.navigation.docker

import android.content.Context

/**
 * What the host gives the novel channel: its application context. The docker attached last is
 * the current one.
 */
abstract class NovelDocker {

    lateinit var context: Context

    open fun attachContext(app: Context) {
        context = app
    }

    companion object {
        private var current: NovelDocker? = null

        @JvmStatic
        fun attach(docker: NovelDocker, app: Context) {
            docker.attachContext(app)
            current = docker
        }

        @JvmStatic
        fun current(): NovelDocker? = current
    }
}
