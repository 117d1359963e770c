/*
 * Looks up the latest history for the viewed book's id and passes it, possibly null, to the view
 * model's history consumer.
 */
package epub.viewer

import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

internal class LatestHistoryLoader(private val viewModel: PdfViewerViewModel) {
    suspend fun load() {
        val id = viewModel.holder.bookId
        viewModel.historyConsumer.accept(viewModel.historyUseCases.get(id))
    }
}
