/*
 * Turns the highlight upload callback into a Boolean for a suspended caller: success resumes with
 * true and failure with false, each only while the continuation is still active.
 */
package app.detail4

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient

class HighlightSendCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : APIClient.Result<Unit> {
    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) continuation.resume(false)
        return true
    }

    override fun onSuccess(code: Int, data: Unit?) {
        if (continuation.isActive) continuation.resume(true)
    }
}
