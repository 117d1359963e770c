package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class FlowCollectingCoroutine(private val viewModel: EpubViewerFragment) {
    suspend fun collect() {
        // collectLatest cancels the previous collector block when a new download state arrives, so
        // only the newest state is handled.
        this.viewModel.viewModel.downloadState.collectLatest(
            DownloadStateCollector(this.viewModel)
        )
    }
}
