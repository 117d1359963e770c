/*
 * Feeds each value of the view model's primary flow into a SetTitleCoroutine built for this
 * fragment.
 */
package app.viewer

import app.flow.StateFlowFactory

internal class ViewerPrimaryCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(fragment.viewModel.primaryFlow, SetTitleCoroutine(fragment, null) as suspend (Any?) -> Unit)
    }
}
