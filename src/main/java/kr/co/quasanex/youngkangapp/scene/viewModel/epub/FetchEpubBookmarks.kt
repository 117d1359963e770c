/*
 * Suspends until the viewer bookmark request for the view model's bookId and clipCode answers,
 * then returns the bookmarks. A null response and a failed request both give an empty list, so
 * callers cannot tell an error from a book with no bookmarks.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerBookmarks

internal suspend fun EpubRecordFragmentViewModel.fetchEpubBookmarks()
: List<EpubBookmarkDto> = suspendCancellableCoroutine{ continuation ->
    APIGetViewerBookmarks.Request()
        .send(this, bookId, clipCode,
            object: APIClient.Result<List<EpubBookmarkDto>> {
                override fun onSuccess(code: Int, response: List<EpubBookmarkDto>?) {
                    // The guard avoids resuming once the caller's coroutine has been cancelled.
                    if (continuation.isActive) {
                        continuation.resume(response ?: listOf())
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    if (continuation.isActive) {
                        continuation.resume(listOf())

                    }
                    return false
                }
            })
}
