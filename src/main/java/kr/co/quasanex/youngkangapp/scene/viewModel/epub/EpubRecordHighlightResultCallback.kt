/*
 * Turns the callback-style API result for a highlight record into the resumption of a suspended
 * coroutine. On success the record is mapped to UI state and resumed as Any?. A null response or a
 * failure resumes with null.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.highlightToEpubParentRecordUiState

internal class EpubRecordHighlightResultCallback(private val cont: CancellableContinuation<Any?>)
    : APIClient.Result<EpubRecordResponse<EpubHighlightDto>> {
    override fun onSuccess(code: Int, response: EpubRecordResponse<EpubHighlightDto>?) {
        // The isActive check skips resuming a continuation that is already cancelled or resumed.
        if (cont.isActive) {
            cont.resume(response?.let { it.highlightToEpubParentRecordUiState() })
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (cont.isActive) {
            cont.resume(null)
        }
        return false
    }
}
