package app.epub.annotation

import app.playback.EpubSession
import app.util.AppUtil
import app.epub.annotation.EpubViewerViewModel as EpubBookmarkSyncer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookMarkModel
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerBookmarks

internal class SyncBookmarksCoroutine(
    private val syncer: EpubBookmarkSyncer
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // In offline mode the local bookmarks stay untouched.
        if (AppUtil.isOfflineMode()) return

        // The request starts before the local delete runs, so the two overlap.
        val bookmarks = scope.async {
            suspendCancellableCoroutine<List<EpubBookmarkDto>> { cont ->
                APIGetViewerBookmarks.Request()
                    .send(
                        sender = syncer,
                        bookId = EpubSession.getSessionCode(),
                        clipCode = EpubSession.getPermissionCode(),
                        callback = BookmarkResultCallback(cont)
                    )
            }
        }
        // Clear the local bookmarks while the remote ones are being fetched
        syncer.deleteAllBookmarksUseCase(
            EpubSession.getSessionCode(),
            Pref.welaaaUserId
        )
        // The insert runs after both the delete and the await. A failed fetch inserts nothing,
        // which leaves the local bookmarks empty.
        syncer.insertBookmarksUseCase(bookmarks.await().map(EpubBookmarkDto::toEpubBookMarkModel))
    }
}
