/*
 * Runs ContentLoadCollector each time the fragment's own lifecycle reaches STARTED and cancels it
 * on stop. repeatOnLifecycle keeps suspending until the lifecycle is destroyed.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStartedContinuation(
    private val viewLifecycleOwner: EpubViewerFragment,
    private val fragment: EpubViewerFragment,
) {
    suspend operator fun invoke() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ContentLoadCollector(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
