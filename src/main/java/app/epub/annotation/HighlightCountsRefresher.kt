/*
 * Reads the bookmark and highlight totals for the current book and user through the count use
 * cases and publishes them to recordCountsState. The famous-highlight count is always set to zero
 * here.
 */
package app.epub.annotation

import epub.ui.state.EpubRecordCountUiState
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Pref

suspend fun EpubAnnotationViewModel.refreshCounts() {
    val totalHighlightsCount = totalHighlightsCountUseCase(epubManager.bookId, Pref.welaaaUserId)
    val totalBookmarksCount = totalBookmarksCountUseCase(epubManager.bookId, Pref.welaaaUserId)
    recordCountsState.update {
        EpubRecordCountUiState(
            totalBookmarksCount,
            totalHighlightsCount,
            0
        )
    }
}
