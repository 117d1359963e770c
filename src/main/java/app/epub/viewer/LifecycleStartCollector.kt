/*
 * Runs a CollectCoroutine for the source fragment while the owner fragment is at least STARTED,
 * cancelling it on stop and starting it again on the next start.
 */
package app.epub.viewer

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStartCollector(
    private val owner: ViewerFragment,
    private val source: ViewerFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The passed scope is not used; this call suspends until the owner is destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, CollectCoroutine(source, null) as suspend CoroutineScope.() -> Unit)
    }
}
