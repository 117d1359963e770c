/*
 * Does for a highlight what the bookmark clip update does. It clears the memo in storage when the
 * clip code matches the session permission code and clears it in highlightDtos. It then re-posts
 * the highlight's group and emits the returned record.
 */
package app.epub.annotation

import app.epub.annotation.EpubAnnotationViewModel.Companion.postHighlights
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlight

internal class UpdateHighlightClipCoroutine(
    private val viewModel: EpubAnnotationViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        val indexedValue =
            viewModel.highlightDtos.firstOrNull { it.highlightId == id } ?: return

        val clip = indexedValue.clipCode
        if (clip == EpubSession.getPermissionCode()) {
            val dto = indexedValue.toEpubHighlight().copy(memo = "")
            viewModel.insertHighlightUseCase(dto)
        }

        // indexOf finds the element located just above, and its slot is overwritten in place, so
        // the list order is kept.
        val index = viewModel.highlightDtos.indexOf(indexedValue)
        viewModel.highlightDtos[index] =
            indexedValue.copy(memo = "")
        val record = viewModel.recordCount
        // The group is read after the replacement, so the posted list already holds the cleared
        // memo.
        val list = viewModel.getHighlightsByParentIndex(indexedValue.parentIndex)
        val newRecord =
            viewModel.postHighlights(
                indexedValue.clipCode ?: "",
                record.chapter,
                list,
                record.chapterTitle
            )
        if (newRecord != null) viewModel.highlightRecords.emit(newRecord)
    }
}
