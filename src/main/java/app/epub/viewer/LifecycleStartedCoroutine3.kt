/*
 * Runs ChapterObserver for the target each time the owner reaches STARTED and cancels it below
 * STARTED. The scope argument is unused.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStartedCoroutine3(
    private val lifecycleOwner: ViewerFragment,
    private val target: ViewerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ChapterObserver(target, null) as suspend CoroutineScope.() -> Unit)
    }
}
