/*
 * Applies one search result to the search sheet: a null list resets the adapter, and a non-empty
 * query adds the results and toggles the empty view. An empty query with a non-null list changes
 * nothing.
 */
package app.badge

import android.view.View
import app.databinding.SearchBinding2 as SearchBinding
import epub.ui.state.EpubSearchContentResultUiState as CompactItem

suspend fun updateSearchResults(fragment: SearchBottomSheet, result: Pair<String, List<CompactItem>?>) {
    val inputQuery = result.first
    val viewerSearches = result.second
    if (viewerSearches == null) {
        fragment.adapter.run {
            totalCount = 0
            callDiff(0)
            currentPage = 0
            // The size is read before clearing, so 12 old items give notifyItemRangeRemoved(0, 12)
            // instead of a range of 0.
            items.size.let { removed ->
                items.clear()
                notifyItemRangeRemoved(0, removed)
            }
        }
    } else if (inputQuery.isNotEmpty()) {
        (fragment.binding as SearchBinding?)?.run {
            linearLayoutEmpty.also {
                // The empty view shows only for an empty list, and then echoes the text typed in
                // the search box.
                it.visibility = when (viewerSearches.isEmpty() && inputQuery.isNotEmpty()) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                if (it.visibility == View.VISIBLE) {
                    emptyText.text = searchInput.text
                }
            }
        }
        fragment.adapter.also {
            it.callDiff(0)
            it.currentPage = fragment.viewModel.searchPage
            it.totalCount = fragment.viewModel.epubDocument.getPagesSize()
            it.items.addAll(viewerSearches)

        }
    }
}
