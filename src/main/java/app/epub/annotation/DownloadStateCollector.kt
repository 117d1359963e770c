package app.epub.annotation

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the dynamic file download state and handles each state transition.
 */
class DownloadStateCollector(private val viewModel: EpubViewerViewModel) {

    suspend operator fun invoke() {
        // collectLatest cancels a handler that is still running when a new state arrives.
        viewModel.downloadState.collectLatest(DynamicFileStateHandler(viewModel)::invoke)
    }
}
