package app.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewerLifecycleCollector(
    private val viewModel: PdfViewerFragment,
    private val sharedViewModel: PdfViewerFragment
) {
    suspend operator fun invoke() {
        // Runs the lifecycle block only while STARTED and cancels it on stop, so no work happens
        // in the background.
        viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewerLifecycleBlock(sharedViewModel).invoke()
        }
    }
}
