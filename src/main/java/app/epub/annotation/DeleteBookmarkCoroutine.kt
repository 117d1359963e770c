/*
 * Deletes one bookmark by id and then re-posts the rest of its chapter group. When the server
 * returns a record, it emits that record and reloads the counts.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.common.Pref

internal class DeleteBookmarkCoroutine(
    private val viewModel: EpubAnnotationViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        // An id that is not in bookmarkDtos returns before any delete is sent.
        val indexedValue = viewModel.bookmarkDtos.firstOrNull { it.bookmarkId == id } ?: return

        val userId = Pref.welaaaUserId

        viewModel.deleteBookmarkUseCase(id, userId)
        // The bookmark is removed before regrouping so that it is left out of the list posted
        // below.
        viewModel.bookmarkDtos.run {
            removeAll { it.bookmarkId == id }
        }

        val record = viewModel.recordCount
        val newRecord = viewModel.postBookmarks(
            indexedValue.clipCode ?: "",
            record.chapter,
            viewModel.getBookmarksByParentIndex(indexedValue.parentIndex),
            chapterTitle = record.chapterTitle
        )

        if (newRecord != null) {
            viewModel.bookmarkRecords.emit(newRecord)
            viewModel.loadRecordCount()
        }
    }
}
