/*
 * Turns an APIClient callback into a coroutine result: success resumes with true and failure with
 * false. The isActive check skips a continuation that is already cancelled or resumed. onFailure
 * always returns true.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient

class UploadHighlightsResult(private val continuation: CancellableContinuation<Boolean>) : APIClient.Result<Unit> {
    override fun onSuccess(code: Int, response: Unit?) {
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resume(false)
        }
        return true
    }
}
