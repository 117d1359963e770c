/*
 * Fetches the highlight for one content location of the current book and user, and stores it in
 * the view model's highlight state.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Pref

class HighlightLoadCoroutine(
    private val viewModel: EpubMemoViewModel,
    private val contentLocation: String
) {
    suspend fun run() {
        viewModel.highlightState.update {
            viewModel.highlightUseCase(
                viewModel.epubManager.bookId,
                contentLocation,
                Pref.welaaaUserId
            )
        }
    }
}
