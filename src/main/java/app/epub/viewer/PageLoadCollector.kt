package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class PageLoadCollector(private val viewModel: EpubViewerFragment2) {
    suspend fun load() {
        // collectLatest drops page processing still running for an older bookmark list.
        viewModel.viewerViewModel.bookmarksFlow.collectLatest(PageListCollector(viewModel))
    }
}
