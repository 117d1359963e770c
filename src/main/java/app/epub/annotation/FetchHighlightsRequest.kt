/*
 * Turns the callback-based viewer highlights request into a suspend call that returns the
 * highlight list for the current session.
 */
package app.epub.annotation

import app.playback.EpubSession
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerHighlights

internal class FetchHighlightsRequest(
    private val syncer: EpubBookmarkSyncer
) {
    /**
     * This never yields null, because HighlightResultCallback resumes with an empty list on
     * failure or on a null result.
     */
    suspend operator fun invoke() = suspendCancellableCoroutine<List<EpubHighlightDto>> { cont ->
        APIGetViewerHighlights.Request()
            .send(
                callback = syncer,
                sessionCode = EpubSession.getSessionCode(),
                permissionCode = EpubSession.getPermissionCode(),
                result = HighlightResultCallback(cont)
            )
    }
}
