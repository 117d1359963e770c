/*
 * Collects the view model's link list and hands each newest list to the fragment's adapter,
 * cancelling unfinished handling of an older list.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class CollectListContinuation(private val fragment: EpubLinkListFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.linkViews.collectLatest { list ->
            ListUpdateContinuation(fragment).invoke(list)
        }
    }
}
