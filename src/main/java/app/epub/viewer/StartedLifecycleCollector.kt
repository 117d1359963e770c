package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

class StartedLifecycleCollector(
    private val owner: ViewerFragment,
    private val target: ViewerFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(target) {
                // Every page change refreshes the page after a 500 ms delay, and only while the
                // owner is at least STARTED.
                bookViewModel.changePage.collect {
                    refreshPage({ delay(500) }, true)
                }
            }
        }
    }
}
