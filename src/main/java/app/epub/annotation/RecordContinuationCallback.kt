/*
 * Bridges the API client callback to a coroutine waiting for one bookmark record group. It resumes
 * with that group's UI state, or with null when the request fails.
 */
package app.epub.annotation

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.bookmarkToEpubParentRecordUiState

class RecordContinuationCallback(val continuation: CancellableContinuation<EpubParentRecordUiState?>) : APIClient.Result<Any?> {
    override fun onFailure(p0: Int, message: String): Boolean {
        // isActive skips the resume once the waiting coroutine has been cancelled or already
        // resumed.
        if (continuation.isActive) {
            continuation.resume(null)
        }
        return false
    }

    override fun onSuccess(p0: Int, p1: Any?) {
        // The mapping to the record UI state goes through bookmarkToEpubParentRecordUiState here, unlike
        // RecordMappingCallback.
        val book = p1 as EpubRecordResponse<EpubBookmarkDto>?
        if (continuation.isActive) {
            // A null payload resumes with null through the safe call, the same result a failure
            // gives, so callers cannot tell the two apart.
            continuation.resume(book?.bookmarkToEpubParentRecordUiState())
        }
    }
}
