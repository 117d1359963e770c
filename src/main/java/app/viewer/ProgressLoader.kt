package app.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

/**
 * The PDF viewer's reading-history step, launched as a coroutine block: the latest history of the
 * book is loaded so the viewer can return to it (the last argument is the unused completion).
 */
class ProgressLoader(
    private val viewModel: PdfViewerViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getPdfHistory()
}
