/*
 * Creates threads that all carry the same given name and the chosen daemon flag, for use by
 * executors.
 */
package app.thread

class NamedThreadFactory(private val name: String, private val daemon: Boolean) : java.util.concurrent.ThreadFactory {
    override fun newThread(runnable: Runnable): java.lang.Thread {
        return java.lang.Thread(runnable, name).apply { isDaemon = daemon }
    }
}
