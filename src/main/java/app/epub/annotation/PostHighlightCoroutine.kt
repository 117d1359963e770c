/*
 * Builds a new highlight from a text selection and posts it to the server, suspending until the
 * reply arrives and then calling onPosted or onFailed. Its order comes after the highest order
 * among highlights already stored for the same clip code and page.
 */
package app.epub.annotation

import epub.ui.EpubHotHighlightChildRecordUiState
import java.text.SimpleDateFormat
import java.util.UUID
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

private suspend fun postHighlight(
    viewModel: EpubHighlightViewModel,
    selection: EpubHotHighlightChildRecordUiState,
    chapterHref: String,
    onPosted: () -> Unit,
    onFailed: () -> Unit
) {
    // Looks up the stored highlights, using the selection's clip code as the book id, its page as
    // the chapter, and Pref.welaaaUserId as the device id.
    val existingHighlights = viewModel.getEpubHighlightsUseCase(
        bookId = selection.clipCode,
        chapter = selection.page,
        deviceId = Pref.welaaaUserId
    )

    // The next order is one past the largest. For example, stored orders 2 and 5 give 6, and with
    // none stored the new highlight gets order 1.
    val maxOrder = existingHighlights.maxByOrNull { it.order }?.order ?: 0

    val identifier = UUID.randomUUID().toString()
    val text = selection.content
    val type: EpubHighlightType = viewModel.settingManager.highlightType.value
    val userNote = ""
    // pageOffset holds the current time formatted as date and time, not a page number.
    val page = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())
    val spinePath = selection.href

    // Several selection fields land under other names: page becomes chapter, chapter becomes
    // index, href becomes gid, chapterTitle becomes clipCode, and clipCode becomes contentCode.
    // bookId takes Pref.welaaaUserId.
    val highlight = EpubHighlight(
        bookId = Pref.welaaaUserId,
        order = maxOrder + 1,
        identifier = identifier,
        spineRef = chapterHref,
        userNote = userNote,
        text = text,
        type = type,
        startOffset = selection.startOffset,
        endOffset = selection.endOffset,
        percentOffset = selection.percent,
        pageOffset = page,
        index = selection.chapter,
        chapter = selection.page,
        gid = spinePath,
        clipCode = selection.chapterTitle,
        contentCode = selection.clipCode
    )

    // BooleanResultCallback resumes with true on success and false on failure, so responded
    // carries the server's outcome.
    val responded: Boolean = suspendCancellableCoroutine { cont ->
        APIPostHighlight.Request().send(
            viewModel,
            highlight.toEpubHighlightDto(),
            BooleanResultCallback(cont),
        )
    }

    when (responded) {
        true -> onPosted()
        false -> onFailed()
    }
}
