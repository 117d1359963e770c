/*
 * Passes the result of an offline clip progress upload to a suspended coroutine that awaits a
 * Boolean. Each callback resumes the coroutine only while it is still active, so a call after
 * cancellation or a repeated call does nothing. A failure also resumes with true.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineProgress

class SendOffLineClipListProgressDataCallback(private val continuation: CancellableContinuation<Boolean>) : APIClient.Result<APIOffLineProgress.Response> {
    override fun onSuccess(code: Int, response: APIOffLineProgress.Response?) {
        if (continuation.isActive) {
            // A null response (empty success body) resumes with true, so the awaiting coroutine
            // carries on.
            continuation.resumeWith(Result.success(response?.success ?: true))
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(true))
        }
        return true
    }

}
