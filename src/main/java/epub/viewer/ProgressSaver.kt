/*
 * Runs TocUpdateCoroutine with the given ratio for each state the holder's stateFlow emits.
 * Through collectLatest, a new state cancels an unfinished run, and save stays suspended for as
 * long as the flow is collected.
 */
package epub.viewer

import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

import kotlinx.coroutines.flow.collectLatest

internal class ProgressSaver(
    private val viewModel: PdfViewerViewModel,
    private val ratio: Float,
) {
    suspend fun save() {
        viewModel.holder.stateFlow.collectLatest {
            TocUpdateCoroutine(viewModel, ratio).run()
        }
    }
}
