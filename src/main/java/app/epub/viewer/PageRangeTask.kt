/*
 * Stores the first viewport element index and its inner index in bookViewModel, but only when that
 * first index is above 0.
 */
package app.epub.viewer

class PageRangeTask(private val owner: EpubViewerFragment2) {

    suspend fun invoke() {
        val coloredPageIndexes = owner.findFirstElementIndexInViewport()
        // A negative index, such as -1, is looked up as page 0, but the view model then stays
        // unchanged.
        val validPage = if (coloredPageIndexes >= 0) coloredPageIndexes else 0
        val total = owner.findElementInnerIndexInViewport(validPage)
        if (coloredPageIndexes > 0) {
            val bookVm = owner.bookViewModel
            bookVm.currentPage = coloredPageIndexes
            bookVm.totalPages = total
        }
    }
}
