package app.epub.viewer

import kotlinx.coroutines.delay

// Clears the results and briefly resets the query so the same query is emitted again.
suspend fun searchQueryUpdater(viewer: EpubViewerFragment, query: String) {
    // Results are cleared before the query changes, so stale results never show while the same
    // query runs again.
    viewer.viewModel.setSearchResults(null)
    delay(5L)
    viewer.viewModel.setQueryText("")
    viewer.viewModel.setQueryText(query)
}
