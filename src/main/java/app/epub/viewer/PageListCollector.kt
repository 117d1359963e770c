package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PageListCollector(private val fragment: EpubViewerFragment2) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(items: List<Any?>) {
        EpubViewerFragment2.loadItems(fragment, items)
        // 스크롤 위치 확인하여 표시 여부 결정
        val currentScroll = fragment.getScrollOffset()
        // Without a web view the range is 0.
        val scrollRange = fragment.webView?.scrollExtent ?: 0

        // Overlay visibility changes only for the current page. Other pages load their items but
        // leave the overlay untouched.
        if (fragment.isCurrentPage(fragment.pageIndex)) {
            fragment.bookViewModel.setOverlayVisible(fragment.hasHighlightAt(currentScroll, scrollRange))

        }
    }
}

/**
 * The extracted-pages collector in the launch-block form the viewer's STARTED jobs start
 * (StartReaderJobs): an empty page list clears the page label (EmptyListNotifier); non-empty
 * lists are labelled by the combined page observer (PageListLoader).
 */
class PageListCollector2(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.pageExtractor.pageList.collectLatest(EmptyListNotifier(fragment, null) as suspend (Any?) -> Unit)
    }
}
