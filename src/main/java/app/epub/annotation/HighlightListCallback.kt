package app.epub.annotation

import epub.ui.state.EpubHotHighlightUiState
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlight

/**
 * API callback that converts the received list of EpubHighlightDto to hot highlight UI states
 * and stores them in highlightSaveState.
 */
class HighlightListCallback(
    private val viewModel: EpubViewerViewModel
) : APIClient.Result<Any?> {
    /**
     * A null result leaves highlightSaveState unchanged rather than clearing it.
     */
    override fun onSuccess(code: Int, result: Any?) {
        (result as List<EpubHighlightDto>?)?.let { list ->
            viewModel.highlightSaveState.update {
                // A missing saveCount counts as zero, and every hot highlight starts unselected.
                list.map { EpubHotHighlightUiState(it.toEpubHighlight(), it.saveCount ?: 0, false) }
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        // Returns false for every failure code.
        return false
    }
}
