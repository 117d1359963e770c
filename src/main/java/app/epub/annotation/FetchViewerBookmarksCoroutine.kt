/*
 * Turns the callback-based viewer bookmark request into a suspend call. The call resumes with the
 * bookmarks for the current book and session permission code.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import app.playback.EpubSession
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerBookmarks
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse

internal class FetchViewerBookmarksCoroutine(private val viewModel: EpubAnnotationViewModel) {
    /**
     * A failed request resumes with an empty list instead of throwing.
     */
    suspend operator fun invoke(): List<EpubBookmarkDto> = suspendCancellableCoroutine { continuation ->
        APIGetViewerBookmarks.Request().send(viewModel, viewModel.epubManager.bookId, EpubSession.getPermissionCode(), ViewerBookmarksCallback(continuation))
    }
}
