/*
 * Receives the server's highlight record groups and loads them into the view model. The result is
 * a flat highlightDtos list with each DTO tagged by its group's index, plus the groups' UI states
 * in recordsState.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState

class RecordsResultCallback(private val viewModel: EpubAnnotationViewModel) : APIClient.Result<Any?> {
    override fun onFailure(p0: Int, message: String): Boolean {
        // Failure leaves highlightDtos and recordsState untouched.
        return false
    }

    override fun onSuccess(p0: Int, p1: Any?) {
        val apiResult = p1 as List<EpubRecordResponse<EpubHighlightDto>>?

        viewModel.highlightDtos.clear()
        apiResult?.forEachIndexed { index, book ->
            viewModel.highlightDtos.addAll(book.data?.map { it.apply { parentIndex = index } } ?: emptyList())
        }

        viewModel.recordsState.update {
            apiResult?.map { EpubParentRecordUiState.from(it) } ?: emptyList()
        }
    }
}
