/*
 * Turns an offline-progress API reply into the Boolean that resumes a suspended coroutine.
 */
package app.detail4

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineProgress
import kotlin.coroutines.resume

class OfflineProgressCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : APIClient.Result<Any?> {
    /**
     * A failure also resumes with true and reports the failure as handled.
     */
    override fun onFailure(status: Int, message: String): Boolean {
        // The isActive check keeps a cancelled or already resumed continuation from being resumed
        // again.
        if (continuation.isActive) {
            continuation.resume(true)
        }
        return true
    }

    override fun onSuccess(status: Int, response: Any?) {
        // A safe cast means a null reply or one of another type resumes with true.
        val body = response as? APIOffLineProgress.Response
        if (continuation.isActive) {
            continuation.resume(body?.success ?: true)
        }
    }
}
