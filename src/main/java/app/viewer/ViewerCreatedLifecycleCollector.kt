/*
 * Each time this fragment's lifecycle reaches CREATED, it runs a StartJobsCoroutine built for the
 * peer fragment. The coroutine is cancelled whenever the lifecycle falls below CREATED.
 */
package app.viewer

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.repeatOnLifecycle

internal class ViewerCreatedLifecycleCollector(
    private val fragment: PdfViewerFragment,
    private val peer: PdfViewerFragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            StartJobsCoroutine(peer, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
