/*
 * Bridges the highlight POST callback into a suspended coroutine. Failure resumes it with false
 * and success with true, each only while the continuation is still active, so a cancelled or
 * already resumed caller is not resumed again.
 */
package app.detail4

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto

class HighlightPostCallback(
    private val continuation: CancellableContinuation<Boolean>
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resume(false)
        }
        return true
    }

    override fun onSuccess(code: Int, obj: Any?) {
        obj as EpubHighlightDto?
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
