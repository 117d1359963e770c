/*
 * Saves the reading position of the book open in a PdfViewerViewModel as its latest history
 * record. It reads the current record for the book id. It then either copies that record with the
 * new page index, progress, date, permission code and timestamp, or builds a new one. The result
 * is written through insertLatestHistory.
 */
package epub.viewer

import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import java.text.SimpleDateFormat

internal class HistorySaver(
    private val viewModel: PdfViewerViewModel,
    private val pageIndex: Int,
    private val progress: Float,
) {

    suspend fun save() {
        val id = viewModel.holder.bookId
        val history = viewModel.historyUseCases.get(id)
        val now = System.currentTimeMillis()
        // Formats the same instant that is stored in updatedAt as a year-month-day string, using
        // the device's default time zone.
        val date = SimpleDateFormat("yyyy-MM-dd").format(now)
        // Without a session permission, the code is stored as an empty string.
        val code = EpubSession.instance.permission?.code ?: ""
        val newHistory = if (history != null) {
            history.copy(
                pageIndex = pageIndex,
                progress = progress,
                date = date,
                code = code,
                updatedAt = now,
            )
        } else {
            // Only a new record gets a page label, with link and tag indexes of -1; a copied
            // record keeps its old label, link index and tag index even when the page changes.
            val pageLabel = viewModel.pageLabel(pageIndex).orEmpty()
            EpubLatestHistory(
                bookCode = id,
                pageIndex = pageIndex,
                linkIndex = -1,
                pageTagIndex = -1,
                progress = progress,
                date = date,
                pageLabel = pageLabel,
                highlights = "",
                landscapePage = null,
                highlightUpdateDate = null,
                code = code,
                updatedAt = now,
            )
        }
        viewModel.historyUseCases.insertLatestHistory(newHistory)
    }
}
