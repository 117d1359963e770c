/*
 * Turns the APIOffLineContents callback into a resumed coroutine. Its items use the same
 * OffLineContentResponse type that APIOffLineClips uses, imported under an alias.
 */
package app.content

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineContents
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips.OffLineContentResponse as OffLineContentList

internal class OfflineContentsCallback(val continuation: CancellableContinuation<List<OffLineContentList>>) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        // A failure resumes with an empty list. The isActive check keeps a cancelled or already
        // resumed continuation from being resumed.
        if (continuation.isActive) continuation.resume(listOf())
        return false
    }

    override fun onSuccess(code: Int, obj: Any?) {
        val response = obj as APIOffLineContents.Response?
        if (continuation.isActive) {
            // A null response or a null content_list give an empty list.
            continuation.resume(response?.content_list ?: listOf())
        }
    }
}
