package app.epub.viewer

class PageListCollector(private val viewModel: EpubViewerFragment2) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(items: List<Any?>) {
        EpubViewerFragment2.loadItems(viewModel, items)
        // 스크롤 위치 확인하여 표시 여부 결정
        val currentScroll = viewModel.getScrollOffset()
        // Without a web view the range is 0.
        val scrollRange = viewModel.webView?.scrollExtent ?: 0

        // Overlay visibility changes only for the current page. Other pages load their items but
        // leave the overlay untouched.
        if (viewModel.isCurrentPage(viewModel.pageIndex)) {
            viewModel.bookViewModel.setOverlayVisible(viewModel.hasHighlightAt(currentScroll, scrollRange))

        }
    }
}
