package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

class StartedLifecycleCollector(
    private val owner: ViewerFragment,
    private val target: ViewerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
