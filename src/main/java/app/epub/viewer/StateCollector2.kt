/*
 * Collects the highlight list, letting ClearHighlightImagesCollector handle only the latest value.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class StateCollector2(private val owner: EpubViewerFragment2) {
    suspend fun invoke() {
        owner.viewerViewModel.highlightsFlow.collectLatest(ClearHighlightImagesCollector(owner))
    }
}
