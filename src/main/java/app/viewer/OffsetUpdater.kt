package app.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

/**
 * The PDF viewer's contents step, launched as a coroutine block: the table of contents is
 * collected again with the top bar's height [topOffset] (the last argument is the unused
 * completion).
 */
class OffsetUpdater(
    private val viewModel: PdfViewerViewModel,
    private val topOffset: Float,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getPdfToc(topOffset)
}
