package app.epub.annotation

import app.playback.EpubSession
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.common.Pref

/**
 * Loads the highlights of a given page after a short delay, then posts and saves them.
 */
class FetchHighlightsJob(
    private val viewModel: EpubViewModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        // short delay before loading
        delay(200)
        // get index page highlights
        val bookCode = EpubSession.getPermissionCode()
        val listData = viewModel.getHighlightsUseCase(bookCode, index, Pref.welaaaUserId)
        EpubViewModel.postHighlights(viewModel, index, viewModel.epubManager.bookId, bookCode, listData)
        viewModel.saveHighlights(listData)
    }
}
