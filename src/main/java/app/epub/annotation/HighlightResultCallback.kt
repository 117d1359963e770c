/*
 * Adapts an APIClient result to a coroutine continuation that receives the highlight list.
 */
package app.epub.annotation

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto

internal class HighlightResultCallback(
    private val continuation: CancellableContinuation<List<EpubHighlightDto>>
) : APIClient.Result<List<EpubHighlightDto>> {
    override fun onFailure(errorCode: Int, message: String): Boolean {
        // A failure resumes with an empty list, so callers cannot tell an error from a page
        // without highlights.
        continuation.resume(emptyList())
        return false
    }

    override fun onSuccess(statusCode: Int, result: List<EpubHighlightDto>?) {
        continuation.resume(result.orEmpty())
    }
}
