/*
 * A suspend function object that runs a ProgressCollector for target while source is at least
 * STARTED and restarts it after each stop; the scope argument is unused.
 */
package app.epub.viewer

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
class LifecycleCollector2(
    private val source: ViewerFragment,
    private val target: ViewerFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val block = ProgressCollector(target, null)
        source.repeatOnLifecycle(Lifecycle.State.STARTED, block as suspend CoroutineScope.() -> Unit)
    }
}
