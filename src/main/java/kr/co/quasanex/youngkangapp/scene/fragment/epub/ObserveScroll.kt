/*
 * Turns each scroll event into a read-progress value through getApproximateFileSize. It then
 * updates the progress bar and text and notifies the view model.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun EpubMainFragment.observeScroll(scope: CoroutineScope) {
    epubViewerViewModel.scroll.collectLatest {
        val readProgress = epubViewerViewModel.getApproximateFileSize(
            it.position,
            it.range,
            it.offset,
            it.extent,
        )

        // Views are touched on the main thread only
        withContext(Dispatchers.Main) {
            // When the binding is already cleared, the bar update is skipped, but the text and
            // view-model calls still run.
            _binding?.progressBar?.setProgress(readProgress)
            bindTextProgress(readProgress)
            epubViewerViewModel.onProgressChange()
        }
    }
}
