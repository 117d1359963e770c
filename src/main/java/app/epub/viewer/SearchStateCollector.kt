package app.epub.viewer

private suspend fun EpubViewerFragment.SearchStateCollector() {
        viewModel.loadingStateView.collect { FirstContentHandler() }
}
