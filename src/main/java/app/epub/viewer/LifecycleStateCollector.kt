/*
 * Runs the LaunchCollector block whenever the lifecycle owner is at least STARTED and cancels it
 * below that; invoke suspends until the lifecycle is destroyed.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStateCollector(
    private val lifecycleOwner: ViewerFragment,
    private val fragment: ViewerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchCollector(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
