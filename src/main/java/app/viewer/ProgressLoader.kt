package app.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

/**
 * The PDF viewer's position step, launched as a coroutine block after the contents step (as the kr
 * PdfMainFragment checks it after reading the file): whether the server's saved position differs
 * from the local history, which the coach marks and the progress offer wait for (the last argument
 * is the unused completion).
 */
class ProgressLoader(
    private val viewModel: PdfViewerViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkPdfDifferentPosition()
}
