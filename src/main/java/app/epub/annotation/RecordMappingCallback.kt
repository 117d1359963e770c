/*
 * Hands a single highlight record group from the API client back to the suspended coroutine that
 * asked for it, converted to its UI state.
 */
package app.epub.annotation

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState

/**
 * Same contract as RecordContinuationCallback: null on failure or null payload, mapped through
 * EpubParentRecordUiState.from.
 */
class RecordMappingCallback(val continuation: CancellableContinuation<EpubParentRecordUiState?>) : APIClient.Result<Any?> {
    override fun onFailure(p0: Int, message: String): Boolean {
        // isActive skips the resume once the waiting coroutine has been cancelled or already
        // resumed.
        if (continuation.isActive) {
            continuation.resume(null)
        }
        return false
    }

    override fun onSuccess(p0: Int, p1: Any?) {
        // Unlike RecordContinuationCallback, which expects bookmark DTOs, this callback expects
        // highlight DTOs in the group.
        val book = p1 as EpubRecordResponse<EpubHighlightDto>?
        if (continuation.isActive) {
            continuation.resume(book?.let { EpubParentRecordUiState.from(it) })
        }
    }
}
