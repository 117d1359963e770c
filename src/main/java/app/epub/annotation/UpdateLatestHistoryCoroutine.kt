/*
 * Saves the reader's latest position in the book. It reads the TOC index, current page and total
 * pages from the view model, updates the stored history or creates a new one, and inserts the
 * result through EpubHistoryUseCases.
 */
package app.epub.annotation

import app.playback.EpubHistoryUseCases
import app.playback.EpubSession
import java.text.SimpleDateFormat
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory

private suspend fun updateLatestHistory(repository: EpubViewerViewModel, progress: Float) {
    val currentTocIndex = repository.currentTocIndex.value
    // A TOC index of 0 returns without saving anything.
    if (currentTocIndex == 0) return

    val tocIndex = repository.currentTocIndex.value
    val currentPageNumber = repository.currentPage
    val totalPages = repository.totalPages

    val bookHistory = repository.getLatestHistory()

    val currentTime = System.currentTimeMillis()

    // A new record takes its user id from the session code, leaves the audio reference empty with
    // two null fields, and stores an empty permission code when no permission is set.
    val epubLatestHistory = if (bookHistory == null) {
        EpubLatestHistory(
            userId = EpubSession.instance.sessionCode,
            tocIndex = tocIndex,
            tocCurrentPage = currentPageNumber,
            tocMaxPage = totalPages,
            withinTocPercentage = progress,
            updatedAt = SimpleDateFormat("yyyy-MM-dd").format(currentTime),
            tocTitle = repository.currentLinkView.value.title,
            audioReferenceId = "",
            null,
            null,
            permissionCode = EpubSession.permission?.code ?: "",
            updatedAtTimestamp = currentTime
        )
    } else {
        // copy keeps the stored user id and audio fields and replaces only the position, title,
        // dates and permission code.
        bookHistory.copy(
            tocIndex = tocIndex,
            tocCurrentPage = currentPageNumber,
            tocMaxPage = totalPages,
            withinTocPercentage = progress,
            updatedAt = SimpleDateFormat("yyyy-MM-dd").format(currentTime),
            tocTitle = repository.currentLinkView.value.title,
            permissionCode = EpubSession.permission?.code ?: "",
            updatedAtTimestamp = currentTime
        )

    }

    EpubHistoryUseCases.insertLatestHistory(epubLatestHistory)
}
