package app.novel.navigation

/**
 * Marks the novel reader as started once the router is attached.
 */
object ReaderBootstrap {

    var started = false
        private set

    fun start() {
        started = true
    }
}
