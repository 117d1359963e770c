/*
 * Wraps the callback-based bookmark request in a suspend call that sends the view model's bookId
 * and clipCode. It resumes with the returned list, or with an empty list when the body is null or
 * the request fails, so callers never see an error.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerBookmarks

internal suspend fun getEpubBookmarksDeferred(
    viewModel: EpubViewerViewModel,
): List<EpubBookmarkDto> {
    // No cancellation handler is registered, so cancelling the caller leaves the request running
    // and its later resume is ignored.
    return suspendCancellableCoroutine { continuation ->
        APIGetViewerBookmarks.Request()
            .send(
                viewModel,
                viewModel.bookId,
                viewModel.clipCode,
                object : APIClient.Result<List<EpubBookmarkDto>> {
                    override fun onSuccess(code: Int, response: List<EpubBookmarkDto>?) {
                        continuation.resume(response.orEmpty())
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        continuation.resume(emptyList())
                        return false
                    }
                },
            )
    }
}
