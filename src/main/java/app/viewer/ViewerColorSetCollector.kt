package app.viewer

import app.flow.StateFlowFactory

/**
 * Reapplies all color-dependent views each time the color set changes.
 */
internal class ViewerColorSetCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(
            fragment.viewModel.contentSettings.colorSetState,
            ViewerColorSetApplier(fragment)::apply,
        )
    }
}
