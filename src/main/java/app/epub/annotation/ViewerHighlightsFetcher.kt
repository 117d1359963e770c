/*
 * Suspends until the viewer highlights request for the current book answers, sending the session's
 * permission code with it. ContinuationListCallback resumes with the list, or with an empty list
 * on failure or a null payload.
 */
package app.epub.annotation

import app.playback.EpubSession
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerHighlights

suspend fun EpubAnnotationViewModel.fetchViewerHighlights() = suspendCancellableCoroutine<List<EpubHighlightDto>> { continuation ->
    APIGetViewerHighlights.Request().run {
        send(this@fetchViewerHighlights, epubManager.bookId, EpubSession.getPermissionCode(), ContinuationListCallback(continuation))
    }
}
