/*
 * Does for highlights what the bookmark delete does. It deletes one highlight by id, drops it from
 * highlightDtos and re-posts the rest of its group, then emits the returned record.
 */
package app.epub.annotation

import app.epub.annotation.EpubAnnotationViewModel.Companion.postHighlights
import kr.co.quasanex.youngkangapp.common.Pref

internal class DeleteHighlightCoroutine(
    private val viewModel: EpubAnnotationViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        // An id that is not in highlightDtos returns at once, so no delete is sent.
        val indexedValue = viewModel.highlightDtos.firstOrNull { it.highlightId == id } ?: return
        val userId = Pref.welaaaUserId
        viewModel.deleteHighlightUseCase(id, userId)
        viewModel.highlightDtos.run {
            removeAll { it.highlightId == id }
        }
        val record = viewModel.recordCount
        val newRecord = viewModel.postHighlights(
            indexedValue.clipCode ?: "",
            record.chapter,
            viewModel.getHighlightsByParentIndex(indexedValue.parentIndex),
            chapterTitle = record.chapterTitle
        )

        // A null result skips both the emit and the count reload.
        if (newRecord != null) {
            viewModel.highlightRecords.emit(newRecord)
            viewModel.loadRecordCount()
        }
    }
}
