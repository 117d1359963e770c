/*
 * Bridges an APIClient callback into a coroutine. Success and failure both resume the suspended
 * caller with a Response, so a failure arrives as a Status code and message rather than as an
 * exception.
 */
package app.lorsavio

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume

class CancellationResumeCallback(private val continuation: CancellableContinuation<APICancellationResume.Response>) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        // A null success result resumes with a Response whose Status carries the code and an
        // empty message.
        val res = result as APICancellationResume.Response?
            ?: APICancellationResume.Response(status = APICancellationResume.Status(code, ""))
        // Resuming a continuation that is already completed or cancelled would throw, so a late or
        // repeated callback is dropped.
        if (!continuation.isCompleted) continuation.resume(res)
    }

    override fun onFailure(code: Int, message: String): Boolean {
        val res = APICancellationResume.Response(status = APICancellationResume.Status(code, message))
        if (!continuation.isCompleted) continuation.resume(res)
        return true
    }
}
