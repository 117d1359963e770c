package app.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewerStateCollector3(
    private val lifecycleOwner: PdfViewerFragment,
    private val fragment: PdfViewerFragment
) {
    suspend operator fun invoke() {
        // Restarts the block each time the fragment reaches STARTED and cancels it when the
        // fragment drops below, so collection never runs while stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewerStateBlock(fragment).invoke()
        }
    }
}

/** The block run while STARTED (LaunchRefreshJob's body): the viewer-state collection (ViewerStateCollector) in this scope, until it is cancelled. */
private class ViewerStateBlock(private val fragment: PdfViewerFragment) {
    suspend operator fun invoke() = coroutineScope {
        (LaunchRefreshJob(fragment, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}
