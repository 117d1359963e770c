package app.viewer

import app.flow.StateFlowFactory

/**
 * Feeds every viewerState value from the view model to an EpubWebViewListener for this fragment.
 */
internal class ViewerStateCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(fragment.viewModel.viewerState, EpubWebViewListener(fragment))
    }
}
