package app.epub.annotation

import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.common.Pref

/**
 * Loads the highlights of a given page after a short delay, then posts and saves them.
 */
class FetchHighlightsJob(
    private val repository: EpubViewModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        // short delay before loading
        delay(200)
        // get index page highlights
        val bookCode = repository.epubSession.permissionCode
        val listData = repository.getHighlightsUseCase(bookCode, index, Pref.welaaaUserId)
        repository.postHighlights(index, repository.epubManager.bookId, bookCode, listData)
        repository.saveHighlights(listData)
    }
}
