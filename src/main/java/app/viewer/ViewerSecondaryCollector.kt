package app.viewer

import app.flow.StateFlowFactory

/**
 * Passes every boolState2 value to a KeepScreenOnCoroutine for this fragment.
 */
internal class ViewerSecondaryCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(
            fragment.viewModel.contentSettings.boolState2,
            KeepScreenOnCoroutine(fragment),
        )
    }
}
