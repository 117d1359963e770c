/*
 * Adapts the API client's callback interface to a cancellable coroutine that waits for a highlight
 * list. fetchViewerHighlights hands it its own continuation.
 */
package app.epub.annotation

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto

/**
 * Bridges an APIClient.Result<Any?> callback to a suspended caller; failure resumes with an empty list
 * rather than throwing.
 */
class ContinuationListCallback(val continuation: CancellableContinuation<List<EpubHighlightDto>>) : APIClient.Result<Any?> {
    override fun onFailure(p0: Int, message: String): Boolean {
        // isActive skips the resume once the waiting coroutine has been cancelled or already
        // resumed.
        if (continuation.isActive) {
            continuation.resume(emptyList())
        }
        return false
    }

    override fun onSuccess(p0: Int, p1: Any?) {
        val viewerHighlightsList = p1 as List<EpubHighlightDto>?
        if (viewerHighlightsList != null) {
            if (continuation.isActive) {
                continuation.resume(viewerHighlightsList)
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }
    }
}
