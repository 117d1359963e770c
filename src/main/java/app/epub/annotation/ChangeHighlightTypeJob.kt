/*
 * Restyles one stored highlight, then reloads its clip's highlights for the content index and
 * sends that list to page state, saving and posting. If the lookup finds nothing, the job ends
 * with nothing changed.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * Changes the highlight type for a specific highlight.
 */
class ChangeHighlightTypeJob(
    private val viewModel: EpubViewModel,
    private val highlightCode: String,
    private val highlightType: EpubHighlightType,
    private val contentIndex: Int
) {
    suspend operator fun invoke() {
        val bookId = viewModel.epubManager.bookId

        // Find the highlight by its code
        val highlight = viewModel.getHighlightUseCase(bookId, highlightCode, Pref.welaaaUserId)
            ?: return

        // Update the type
        val updatedHighlight = highlight.copy(style = highlightType)
        // The reload below runs only after this insert, so it reads whatever the insert stored.
        viewModel.insertHighlightUseCase(updatedHighlight)

        // Refresh highlights
        val highlights = viewModel.getHighlightsUseCase(
            highlight.clipCode, contentIndex, Pref.welaaaUserId
        )
        viewModel.pageIndexState.setHighlights(highlights)
        viewModel.saveHighlights(highlights)
        EpubViewModel.postHighlights(viewModel, contentIndex, viewModel.epubManager.bookId, highlight.clipCode, highlights)
    }
}
