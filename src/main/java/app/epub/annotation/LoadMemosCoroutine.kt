/*
 * Reloads all bookmarks of the current book from the use cases, ordered by chapter or by recency.
 * It converts each record to the same response shape the server callback receives, then refills
 * the flat list and the memo records.
 */
package app.epub.annotation

import app.lambdas.toUiState
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse

internal class LoadMemosCoroutine(
    private val viewModel: EpubAnnotationViewModel,
    private val sortType: String
) {
    suspend operator fun invoke() {
        // The list is cleared first so the refill below starts from empty. If a use case throws,
        // the list stays empty.
        viewModel.bookmarkDtos.clear()

        val key = viewModel.epubManager.bookId
        val userId = Pref.welaaaUserId

        // Any sortType other than "chapter" uses the recent ordering.
        val bookmarks = if (sortType == "chapter") {
            viewModel.bookmarksByChapterUseCase.invoke(key, userId)
        } else viewModel.bookmarksByRecentUseCase.invoke(key, userId)

        val response = bookmarks.map { bookmarkRecord ->
            EpubRecordResponse(
                data = bookmarkRecord.data?.map { it.toBookmarkDto() },
                chapter = bookmarkRecord.chapter,
                count = bookmarkRecord.count,
                title = bookmarkRecord.title
            )
        }

        // parentIndex is the record's position in response, just as in BookmarkListCallback.
        response.forEachIndexed { index, it ->
            val list = it.data.orEmpty().onEach { bookmark -> bookmark.parentIndex = index }
            viewModel.bookmarkDtos.addAll(list)
        }

        viewModel._memoRecords.update { response.map { it.toUiState() } }
    }
}
