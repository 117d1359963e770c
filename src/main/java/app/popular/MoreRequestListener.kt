package app.popular

import epub.ui.state.EpubSearchContentResultUiState

/**
 * The host of a paged search-result list: told which result was tapped and when the next page is
 * wanted.
 */
interface MoreRequestListener {
    fun onItemClick(item: EpubSearchContentResultUiState)

    fun onMoreRequest(page: Int)
}
