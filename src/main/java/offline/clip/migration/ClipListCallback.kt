/*
 * Turns an APIClient callback into a suspended coroutine's result. On success it resumes with the
 * response's content_list, or with an empty list when the result is null. Either path resumes only
 * while the continuation is still active.
 */
package offline.clip.migration

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips

class ClipListCallback(
    private val continuation: CancellableContinuation<List<APIOffLineClips.OffLineContentResponse>>
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val response = result as APIOffLineClips.Response?
        if (continuation.isActive) {
            continuation.resume(response?.content_list ?: emptyList())
        }
    }

    // A failed request resumes with an empty list so the migration can go on.
    override fun onFailure(code: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resume(emptyList())
        }
        return false
    }
}
