/*
 * Replaces the stored bookmarks of the current book and user with the server's list. In offline
 * mode it returns at once and changes nothing.
 */
package app.epub.annotation

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookMarkModel
import app.util.AppUtil

suspend fun EpubAnnotationViewModel.loadBookmarkList() {
    if (AppUtil.isOfflineMode()) {
        return
    }

    coroutineScope {
        // The fetch starts before the delete so the two can overlap, and the await below keeps the
        // insert after both.
        val startBookmarksAsync = async { FetchViewerBookmarksCoroutine(this@loadBookmarkList)() }
        deleteAllBookmarksUseCase(epubManager.bookId, userId = Pref.welaaaUserId)

        // 캐시북마크 없음 - 서버에 가져온 북마크 db에 추가
        val bookmarks = startBookmarksAsync.await()

        insertBookmarksUseCase(bookmarks = bookmarks.map {
            it.toEpubBookMarkModel()
        })
    }
}
