/*
 * Refreshes one page's highlights for the current user and content: it deletes the entry under the
 * key, reads the page again, then hands the list to three consumers in order.
 */
package app.epub.annotation

import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Pref

/**
 * Deletes the cached highlights of a page, fetches them again and publishes them.
 */
internal class FetchPageHighlights(
    private val store: EpubViewModel,
    private val cacheKey: String,
    private val pageIndex: Int
) {
    suspend operator fun invoke() {
        val userId = Pref.welaaaUserId
        store.deleteHighlightUseCase(cacheKey, userId)
        val contentId = EpubSession.getPermissionCode()
        val viewerUserId = Pref.welaaaUserId
        val highlights = store.getHighlightsUseCase(
            clipCode = contentId,
            page = pageIndex,
            userId = viewerUserId
        )

        // The page state is set before the post and the save, so it changes even if a later step
        // throws.
        store.pageIndexState.setHighlights(highlights)

        EpubViewModel.postHighlights(
            store,
            pageIndex,
            store.epubManager.bookId,
            contentId,
            highlights
        )

        store.saveHighlights(highlights)
    }
}
