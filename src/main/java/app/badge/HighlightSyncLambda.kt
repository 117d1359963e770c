/*
 * Combines the sheet's query and result flows and redraws the results for each latest pair,
 * dropping unfinished work for older pairs.
 */
package app.badge

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class HighlightSyncLambda(private val owner: SearchBottomSheet) {

    suspend operator fun invoke() {
        combine(owner.viewModel.queryTextView, owner.viewModel.searchResultsView) { query, results -> query to results }
            .collectLatest { updateSearchResults(owner, it) }
    }
}
