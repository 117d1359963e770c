/*
 * Collects the capture-mode state and updates the capture icon for each value; collectLatest
 * cancels an unfinished update when a newer value arrives.
 */
package app.viewer

import kotlinx.coroutines.flow.collectLatest

class ViewerFlowCollector(
    private val fragment: PdfViewerFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.run {
            viewerSettingUseCase.run {
                captureModeState.collectLatest(CaptureVisibilityUpdater(fragment)::invoke)
            }
        }
    }
}
