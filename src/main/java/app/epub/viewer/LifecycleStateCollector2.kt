/*
 * Runs ViewerLaunchCollector for the second fragment inside repeatOnLifecycle(CREATED) on the
 * first fragment's lifecycle. Collection is cancelled, and collect returns, once that lifecycle is
 * destroyed.
 */
package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleStateCollector2(
    private val viewerFragment: ViewerFragment,
    private val viewerFragment1: ViewerFragment,
) {
    suspend fun collect(coroutineScope: CoroutineScope) {
        viewerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) { ViewerLaunchCollector(viewerFragment1).collect(this) }
    }
}
