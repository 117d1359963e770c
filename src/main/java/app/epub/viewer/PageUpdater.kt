/*
 * Re-runs the search from pageIndex with the current query only if the query is non-empty and page
 * extraction status is true, then stores the results.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.StateFlow

class PageUpdater(private val owner: EpubViewerFragment, private val pageIndex: Int) {

    suspend fun invoke() {
        val text = owner.viewModel.queryTextView.value
        if (text.length != 0 && owner.pageExtractor.pageExtractStatus.value as Boolean) {
            val searchResults = owner.searchPages(text, pageIndex)
            owner.viewModel.setSearchResults(searchResults)
        }
    }
}
