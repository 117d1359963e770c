/*
 * Turns the APIOffLineClips callback into a resumed coroutine that returns the server's offline
 * content list.
 */
package app.content

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips.OffLineContentResponse

internal class OfflineClipsCallback(val continuation: CancellableContinuation<List<OffLineContentResponse>>) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        // A failure resumes with an empty list, so the caller cannot tell it apart from having no
        // content. The isActive check skips resuming once the continuation is cancelled or already
        // done.
        if (continuation.isActive) continuation.resume(listOf())
        return false
    }

    override fun onSuccess(code: Int, obj: Any?) {
        val response = obj as APIOffLineClips.Response?
        if (continuation.isActive) {
            // A null response or a null content_list both give an empty list.
            continuation.resume(response?.content_list ?: listOf())
        }
    }
}
