/*
 * Turns the callback-style API result for a bookmark record into the resumption of a suspended
 * coroutine. On success the record is mapped to UI state and resumed as Any?. A null response or a
 * failure resumes with null.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.bookmarkToEpubParentRecordUiState

internal class EpubRecordBookmarkResultCallback(private val cont: CancellableContinuation<Any?>)
    : APIClient.Result<EpubRecordResponse<EpubBookmarkDto>> {
    override fun onSuccess(code: Int, response: EpubRecordResponse<EpubBookmarkDto>?) {
        // The isActive check skips resuming a continuation that is already cancelled or resumed.
        if (cont.isActive) {
            cont.resume(response?.let { it.bookmarkToEpubParentRecordUiState() })
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (cont.isActive) {
            cont.resume(null)
        }
        return false
    }
}
