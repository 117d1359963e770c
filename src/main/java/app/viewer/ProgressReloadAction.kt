package app.viewer

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressData
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType

/**
 * The PDF viewer's saved-progress dialog: OK moves to the page saved on the server and stores it
 * as the latest history; cancel starts from the first page. Both send START progress. [kind] is
 * the case the viewer passes (9).
 */
class ProgressReloadAction(
    private val kind: Int,
    private val fragment: PdfViewerFragment,
    private val data: ViewerProgressData,
) : DialogCallback {
    override fun okClick() {
        val viewModel = fragment.getViewModel()
        viewModel.setCurrentPage(data.page, false)
        viewModel.insertPdfLatestHistory(data.page, data.progress)
        viewModel.sendPdfProgress(ViewerProgressType.START)
    }

    override fun cancelClick() {
        val viewModel = fragment.getViewModel()
        viewModel.setCurrentPage(0, false)
        viewModel.sendPdfProgress(ViewerProgressType.START)
    }
}
