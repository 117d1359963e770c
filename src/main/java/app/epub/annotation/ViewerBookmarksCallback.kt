/*
 * Bridges the API client's success and failure callbacks to a suspended coroutine, resuming it
 * once with a bookmark list.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse

internal class ViewerBookmarksCallback(
    private val continuation: CancellableContinuation<List<EpubBookmarkDto>>
) : APIClient.Result<Any?> {

    override fun onSuccess(
        code: Int,
        data: Any?
    ) {
        // A null payload resumes with an empty list. The isActive check skips resuming a cancelled
        // coroutine.
        val result = data as List<EpubBookmarkDto>?
        if (continuation.isActive) continuation.resume(result ?: emptyList())
    }

    override fun onFailure(code: Int, message: String): Boolean {
        // A failure also resumes with an empty list, so callers cannot tell an error from having
        // no bookmarks.
        if (continuation.isActive) continuation.resume(emptyList())
        return false
    }
}
