package app.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewerLifecycleCollector(
    private val lifecycleOwner: PdfViewerFragment,
    private val fragment: PdfViewerFragment
) {
    suspend operator fun invoke() {
        // Runs the lifecycle block only while STARTED and cancels it on stop, so no work happens
        // in the background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewerLifecycleBlock(fragment).invoke()
        }
    }
}

/** The block run while STARTED (LaunchSyncJob's body): the capture-mode collection (ViewerFlowCollector) in this scope, until it is cancelled. */
private class ViewerLifecycleBlock(private val fragment: PdfViewerFragment) {
    suspend operator fun invoke() = coroutineScope {
        (LaunchSyncJob(fragment, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}
