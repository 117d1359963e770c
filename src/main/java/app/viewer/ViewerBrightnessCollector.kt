package app.viewer

import app.flow.StateFlowFactory

/**
 * Applies each brightness state emission through ViewerBrightnessApplier.
 */
internal class ViewerBrightnessCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(
            fragment.viewModel.contentSettings.brightnessState,
            ViewerBrightnessApplier(fragment)::apply,
        )
    }
}
