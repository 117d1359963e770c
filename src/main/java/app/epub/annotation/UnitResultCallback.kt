/*
 * Resumes a waiting coroutine with Unit on both success and failure, so the caller learns only
 * that the request finished, not whether it worked.
 */
package app.epub.annotation

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient

class UnitResultCallback(private val continuation: CancellableContinuation<Unit>) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, o: Any?) {
        // The isActive check skips a continuation that was cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
        return false
    }
}
