package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineProgress

/**
 * Each path checks isActive first, so a cancelled caller is never resumed.
 */
class SendOffLineClipListProgressDataCallback(private val continuation: CancellableContinuation<Boolean>) : APIClient.Result<APIOffLineProgress.Response> {
    override fun onSuccess(code: Int, response: APIOffLineProgress.Response?) {
        if (response != null) {
            if (continuation.isActive) {
                // A null response never resumes the continuation, so the awaiting coroutine stays
                // suspended until it is cancelled.
                continuation.resumeWith(Result.success(response.success))
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) {
            // A failure still resumes with true, so the caller treats a failed send as done and
            // carries on.
            continuation.resumeWith(Result.success(true))
        }
        return true
    }

}
