/*
 * Stores the given highlight, then reloads its clip's highlights at the current index, and posts
 * and saves that list. The insert is awaited first, so the reloaded list reflects it.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * Saves a highlight to the database and refreshes the page highlights.
 */
class SaveHighlightJob(
    private val viewModel: EpubViewModel,
    private val highlight: EpubHighlight,
    private val currentIndex: Int
) {
    suspend operator fun invoke() {
        viewModel.insertHighlightUseCase(highlight)
        val highlights = viewModel.getHighlightsUseCase(
            highlight.clipCode, currentIndex, Pref.welaaaUserId
        )
        EpubViewModel.postHighlights(
            viewModel, currentIndex, viewModel.epubManager.bookId, highlight.clipCode, highlights
        )
        viewModel.saveHighlights(highlights)
    }
}
