package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.delay

/**
 * Clears the search results, then runs the search for the query after a short delay
 */
suspend fun EpubMainFragment.searchAfterDelay(query: String) {
    epubViewerViewModel.setSearchResults(null)
    // The short suspension lets the cleared results land before the new search starts.
    delay(5)
    epubViewerViewModel.search("") // reset
    epubViewerViewModel.search(query)
}
