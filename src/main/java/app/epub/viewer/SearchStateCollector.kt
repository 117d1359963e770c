package app.epub.viewer

suspend fun EpubViewerFragment.SearchStateCollector() {
        viewModel.loadingStateView.collect { (FirstContentHandler(this, null) as suspend (Any?) -> Unit)(it) }
}
