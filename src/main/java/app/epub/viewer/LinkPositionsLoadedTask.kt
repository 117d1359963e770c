package app.epub.viewer

import kotlinx.coroutines.CoroutineScope

/** Once the link positions are in pixels, the current page reports the chapter link at its scroll offset. */
class LinkPositionsLoadedTask(private val owner: EpubViewerFragment2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (owner.isCurrentPage(owner.pageIndex)) {
            owner.bookViewModel.updateLink(owner.viewerViewModel.findLink(owner.getScrollOffset()))
        }
    }
}
