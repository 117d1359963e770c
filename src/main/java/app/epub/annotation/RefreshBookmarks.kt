/*
 * Replaces bookmarksState with the bookmarks of one page, read for the current content code and
 * user.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Pref

internal class RefreshBookmarks(
    private val store: EpubViewModel,
    private val pageIndex: Int
) {
    suspend operator fun invoke() {
        // The previous value is discarded, and the read may repeat if update retries.
        store.bookmarksState.update {
            store.getBookmarksUseCase(
                clipCode = EpubSession.getPermissionCode(),
                page = pageIndex,
                userId = Pref.welaaaUserId
            )
        }
    }
}
