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
                bookViewModel.textState.collect {
                    refreshPage({ delay(500) }, true)
                }
            }
        }
    }
}

/**
 * Waits with [wait] (the preview's web view is laid out meanwhile), then, when [reload] is set,
 * rebuilds the share preview page from the current text and settings (ViewBinder's kind 3).
 */
private suspend fun ViewerFragment.refreshPage(wait: suspend () -> Unit, reload: Boolean) {
    wait()
    if (reload) withBinding(ViewBinder(this, 3))
}
