/*
 * Clears the memo of one bookmark. It writes to storage only when the clip code matches the
 * session permission code, but always updates the in-memory list. It then re-posts the bookmark's
 * group and emits the returned record.
 */
package app.epub.annotation

import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookMarkModel

internal class UpdateBookmarkClipCoroutine(
    private val viewModel: EpubAnnotationViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        val indexedValue = viewModel.bookmarkDtos.firstOrNull { it.bookmarkId == id } ?: return
        val clip = indexedValue.clipCode
        // Other clip codes skip the storage write, so only the list and the posted group change.
        if (clip == EpubSession.getPermissionCode()) {
            val dto = indexedValue.toEpubBookMarkModel().copy(
                memo = ""
            )
            viewModel.insertBookmarkUseCase(dto)
        }
        // The slot is overwritten in place, so the list order is kept.
        val index = viewModel.bookmarkDtos.indexOf(indexedValue)
        // parentIndex is set again on the copy so that the bookmark stays in its group for the
        // lookup below.
        viewModel.bookmarkDtos[index] = indexedValue.copy(
            memo = ""
        ).apply {
            parentIndex = indexedValue.parentIndex
        }
        val record = viewModel.recordCount
        val list = viewModel.getBookmarksByParentIndex(indexedValue.parentIndex)
        val newRecord = viewModel.postBookmarks(
            clip ?: "",
            record.chapter,
            list,
            record.chapterTitle
        )

        // No count reload follows, unlike in the delete flow.
        if (newRecord != null) viewModel.bookmarkRecords.emit(newRecord)
    }
}
