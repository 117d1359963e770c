/*
 * Turns the callback-based highlights request into a suspend call, sending the view model's bookId
 * and clipCode. Both a null body and any failure resume with an empty list, so the caller cannot
 * tell a failed fetch from a book with no highlights.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerHighlights

internal suspend fun getEpubHighlightsDeferred(
    viewModel: EpubViewerViewModel,
): List<EpubHighlightDto> {
    // No cancellation handler is registered, so cancelling the caller leaves the request running
    // and its later resume is ignored.
    return suspendCancellableCoroutine { continuation ->
        APIGetViewerHighlights.Request()
            .send(
                viewModel,
                viewModel.bookId,
                viewModel.clipCode,
                object : APIClient.Result<List<EpubHighlightDto>> {
                    override fun onSuccess(code: Int, response: List<EpubHighlightDto>?) {
                        // A null body is treated the same as no highlights.
                        if (response == null) {
                            continuation.resume(emptyList())
                            return
                        }

                        continuation.resume(response)
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        continuation.resume(emptyList())
                        return false
                    }
                },
            )
    }
}
