/*
 * Each time this fragment reaches STARTED, it runs a StartAllCoroutine built for the peer
 * fragment. The coroutine is cancelled whenever the lifecycle drops below STARTED.
 */
package app.viewer

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.repeatOnLifecycle

internal class ViewerStartedUiCollector(
    private val fragment: PdfViewerFragment,
    private val peer: PdfViewerFragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            StartAllCoroutine(peer, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
