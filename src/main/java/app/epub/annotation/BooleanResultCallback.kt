/*
 * Bridges a callback-style API result into a coroutine that is waiting for a Boolean: success
 * resumes it with true, and failure resumes it with false.
 */
package app.epub.annotation

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto

class BooleanResultCallback(private val continuation: CancellableContinuation<Boolean>) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val res = result as EpubHighlightDto?
        if (continuation.isActive) continuation.resume(true)
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) continuation.resume(false)
        return true
    }
}
