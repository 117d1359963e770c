/*
 * Creates a new e-book highlight from a child record UI state, posts it through APIPostHighlight,
 * then runs the success or failure action. post first reads the existing highlights for the clip,
 * page and user to choose the next order. It then builds the EpubHighlight and suspends until
 * HighlightPostCallback resumes it with the outcome.
 */
package app.detail4

import app.detail.ActionInvoker
import app.dispatch.DelayedAction
import epub.ui.EpubHotHighlightChildRecordUiState
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import java.text.SimpleDateFormat
import java.util.UUID

class HighlightPoster(
    private val useCases: ContentDetailViewModel,
    private val highlightRequest: EpubHotHighlightChildRecordUiState,
    private val bookId: String,
    private val onSuccess: DelayedAction,
    private val onFailure: ActionInvoker
) {
    suspend fun post() {
        val clipCode = highlightRequest.clipCode
        val userId = Pref.welaaaUserId
        val highlights = useCases.highlightsUseCase(clipCode, highlightRequest.page, userId)
        // The order continues after the highest existing one: orders 1, 2 and 5 give 6, and no
        // highlights give 0, so the first highlight gets 1.
        val maxIndex = highlights.maxByOrNull { it.order }?.order ?: 0
        val newHighlight = EpubHighlight(
            userId = Pref.welaaaUserId,
            order = maxIndex + 1,
            key = UUID.randomUUID().toString(),
            bookId = bookId,
            note = "",
            text = highlightRequest.content,
            highlightType = useCases.settingManager.getHighlightType().value,
            startOffset = highlightRequest.startOffset,
            endOffset = highlightRequest.endOffset,
            spineProgress = highlightRequest.percent,
            datetime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()),
            spineIndex = highlightRequest.chapter,
            chapterPage = highlightRequest.page,
            chapterHref = highlightRequest.href,
            chapterTitle = highlightRequest.chapterTitle,
            clipCode = highlightRequest.clipCode
        )
        // Suspends until the callback resumes it. If the coroutine is cancelled meanwhile, this
        // throws CancellationException and neither action runs.
        val isSuccess = suspendCancellableCoroutine<Boolean> { continuation ->
            APIPostHighlight.Request().send(useCases, newHighlight.toEpubHighlightDto(), HighlightPostCallback(continuation))
        }

        when (isSuccess) {
            true -> {
                onSuccess.invoke()
            }

            false -> {
                onFailure.invoke()
            }
        }
    }
}
