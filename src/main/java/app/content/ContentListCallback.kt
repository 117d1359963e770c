/*
 * Adapts an APIClient result callback to a suspended coroutine: success resumes it with the
 * response's content list, failure with an empty list, so callers get no error signal.
 */
package app.content

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.ContentListResponse

internal class ContentListCallback(private val continuation:CancellableContinuation<List<Contents>>): APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        // Skipping when inactive avoids resuming a continuation that was already cancelled or
        // resumed.
        if (continuation.isActive){
            continuation.resume(emptyList())
        }
        return false
    }

    override fun onSuccess(code: Int, item: Any?) {
        val response = item as ContentListResponse?
        if (continuation.isActive) {
            continuation.resume(response?.content_list?: emptyList())
        }
    }
}
