/*
 * Takes a server reply of bookmark records grouped per chapter and rebuilds the view model's flat
 * bookmark list and its memo record UI state from it.
 */
package app.epub.annotation

import app.lambdas.toUiState
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse

internal class BookmarkListCallback(
    private val viewModel: EpubAnnotationViewModel,
) : APIClient.Result<Any?> {

    override fun onSuccess(
        code: Int,
        data: Any?
    ) {
        val records = data as List<EpubRecordResponse>?
        viewModel.bookmarkDtos.clear()
        // Each bookmark is tagged with its record's position in the reply. For example, bookmarks
        // in the third record get parentIndex 2, which getBookmarksByParentIndex later groups by.
        records?.forEachIndexed { index, response ->
            viewModel.bookmarkDtos.addAll(
                response.data.orEmpty().onEach { bookmarkDto -> bookmarkDto.parentIndex = index },
            )
        }
        // A null reply leaves both the list and the records empty.
        viewModel._memoRecords.update { records?.map { it.toUiState() } ?: emptyList() }
    }

    /**
     * A failure leaves the earlier list and records as they were.
     */
    override fun onFailure(
        code: Int,
        message: String
    ): Boolean = false
}
