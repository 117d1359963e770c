/*
 * Receives the server's record counts and writes them into the view model's count state, turning
 * each missing count into zero.
 */
package app.epub.annotation

import epub.ui.state.EpubRecordCountUiState
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubRecordCountDto

class CountsResultCallback(private val viewModel: EpubAnnotationViewModel) : APIClient.Result<Any?> {
    override fun onFailure(p0: Int, message: String): Boolean {
        // Failure leaves recordCountsState unchanged, and so does a null payload below.
        return false
    }

    override fun onSuccess(p0: Int, p1: Any?) {
        val apiResult: EpubRecordCountDto? = p1 as EpubRecordCountDto?
        apiResult?.let { item ->
            viewModel.recordCountsState.update {
                // Arguments are positional as bookmark, highlight, then famous-highlight counts,
                // the same slots refreshCounts fills.
                EpubRecordCountUiState(
                    item.bookmarkCount ?: 0,
                    item.highlightCount ?: 0,
                    item.famousHighlightCount ?: 0,
                )
            }
        }
    }
}
