package app.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewerStateCollector3(
    private val viewModel: PdfViewerFragment,
    private val sharedViewModel: PdfViewerFragment
) {
    suspend operator fun invoke() {
        // Restarts the block each time the fragment reaches STARTED and cancels it when the
        // fragment drops below, so collection never runs while stopped.
        viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewerStateBlock(sharedViewModel).invoke()
        }
    }
}
