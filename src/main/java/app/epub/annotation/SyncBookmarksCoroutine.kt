package app.epub.annotation

import app.playback.EpubSession
import app.util.AppUtil
import app.epub.annotation.EpubViewerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookMarkModel
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerBookmarks

internal class SyncBookmarksCoroutine(
    private val viewModel: EpubViewerViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // In offline mode the local bookmarks stay untouched.
        if (AppUtil.isOfflineMode()) return

        // The request starts first; the local delete waits for its result.
        val bookmarks = scope.async {
            suspendCancellableCoroutine<List<EpubBookmarkDto>?> { cont ->
                APIGetViewerBookmarks.Request()
                    .send(
                        sender = viewModel,
                        bookId = EpubSession.getSessionCode(),
                        clipCode = EpubSession.getPermissionCode(),
                        callback = BookmarkResultCallback(cont)
                    )
            }
        }
        // A failed fetch stops here before the local bookmarks are touched.
        val remoteBookmarks = bookmarks.await() ?: return
        // Clear the local bookmarks once the remote ones have been fetched
        viewModel.deleteAllBookmarksUseCase(
            EpubSession.getSessionCode(),
            Pref.welaaaUserId
        )
        // The insert runs after both the await and the delete.
        viewModel.insertBookmarksUseCase(remoteBookmarks.map(EpubBookmarkDto::toEpubBookMarkModel))
    }
}
