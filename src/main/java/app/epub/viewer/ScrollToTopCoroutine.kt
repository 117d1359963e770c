/*
 * scrollToTop loads each page-change event's epub and cancels any unfinished load.
 * ScrollToTopCoroutine waits 10 ms and then scrolls the page list to its first item.
 */
package app.epub.viewer

import app.epub.viewer.EpubViewerFragment2 as EpubPageFragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.delay

internal suspend fun EpubPageFragment.scrollToTop() {
    val viewModel = viewerViewModel
    viewModel.pageChangeEvents.collectLatest { viewModelPageChangeEvent ->
        loadEpub(viewModelPageChangeEvent)
    }
}

class ScrollToTopCoroutine(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        delay(10L)
        owner.binding?.pageRecyclerView?.scrollToPosition(0)
    }
}
