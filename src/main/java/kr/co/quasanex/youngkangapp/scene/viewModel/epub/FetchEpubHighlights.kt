/*
 * Suspends until the viewer highlight request for the view model's bookId and clipCode answers,
 * then returns the highlights. A null response and a failed request both give an empty list, so
 * callers cannot tell an error from a book with no highlights.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerHighlights

internal suspend fun EpubRecordFragmentViewModel.fetchEpubHighlights()
: List<EpubHighlightDto> = suspendCancellableCoroutine{ continuation ->
    APIGetViewerHighlights.Request()
        .send(this, bookId, clipCode,
            object: APIClient.Result<List<EpubHighlightDto>> {
                override fun onSuccess(code: Int, response: List<EpubHighlightDto>?) {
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
