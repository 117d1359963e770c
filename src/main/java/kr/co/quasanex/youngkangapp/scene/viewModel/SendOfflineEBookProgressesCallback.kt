package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient

class SendOfflineEBookProgressesCallback(private val continuation: CancellableContinuation<Boolean>) :
    APIClient.Result<Void> {
    override fun onSuccess(code: Int, response: Void?) {
        // Success resumes with true and failure with false, so the caller keeps the offline
        // durations of a send that failed.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(true))
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(false))
        }
        // Returns false here, unlike the clip progress callback, which returns true on failure.
        return false
    }
}
