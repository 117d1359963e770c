/*
 * Resumes a suspended coroutine with true when the API call succeeds and false when it fails.
 */
package app.detail4

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kotlin.coroutines.resume

class VoidResultCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : APIClient.Result<Any?> {
    /**
     * isActive guards against resuming a continuation that is cancelled or already resumed.
     */
    override fun onFailure(status: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resume(false)
        }
        return false
    }

    override fun onSuccess(status: Int, response: Any?) {
        // The body is cast but never used; success alone decides the result.
        val body = response as Void?
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
