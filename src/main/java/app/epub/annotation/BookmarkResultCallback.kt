package app.epub.annotation

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto

internal class BookmarkResultCallback(
    private val continuation: CancellableContinuation<List<EpubBookmarkDto>?>
) : APIClient.Result<List<EpubBookmarkDto>> {
    /**
     * A failure resumes with null, so callers tell an error from having no bookmarks.
     * Returning false is passed back to APIClient.
     */
    override fun onFailure(errorCode: Int, message: String): Boolean {
        continuation.resume(null)
        return false
    }

    override fun onSuccess(statusCode: Int, result: List<EpubBookmarkDto>?) {
        // A null result is also treated as an empty list.
        continuation.resume(result.orEmpty())
    }
}
