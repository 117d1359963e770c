/*
 * Forwards each items emission to ViewerListItemsCollector, dropping unfinished work when newer
 * items arrive.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

suspend fun viewerListCollector(fragment: ViewerListFragment) {
    fragment.viewModel.items.collectLatest { items ->
        ViewerListItemsCollector(fragment, items)
    }
}
