/*
 * Clears the cached bookmarks under a key, reads the bookmarks of one page for the current user
 * and content, posts them through EpubViewModel and publishes them in bookmarksState.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Pref

/**
 * Pulls EPUB bookmarks for the given page.
 */
internal class FetchPageBookmarks(
    private val store: EpubViewModel,
    private val cacheKey: String,
    private val pageIndex: Int
) {
    suspend operator fun invoke() {
        val userId = Pref.welaaaUserId
        // The delete finishes before the read starts.
        store.deleteBookmarkUseCase(cacheKey, userId)
        val contentId = EpubSession.getPermissionCode()
        val viewerUserId = Pref.welaaaUserId
        val bookmarks = store.getBookmarksUseCase(
            clipCode = contentId,
            page = pageIndex,
            userId = viewerUserId
        )

        EpubViewModel.postBookmarks(
            store,
            pageIndex,
            store.epubManager.bookId,
            contentId,
            bookmarks
        )

        // bookmarksState is set last, after the post call returns.
        store.bookmarksState.update { bookmarks }
    }
}
