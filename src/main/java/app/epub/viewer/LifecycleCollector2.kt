package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.S_2

class LifecycleCollector2(
    private val source: ViewerFragment,
    private val target: ViewerFragment
) {

    suspend fun invoke() {
        val block = ProgressCollector(target)
        // Collection runs only while source is at least STARTED and is restarted when it returns
        // there.
        S_2.i(source, Lifecycle.State.STARTED, block)
    }
}
