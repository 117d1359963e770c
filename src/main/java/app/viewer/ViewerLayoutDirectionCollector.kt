/*
 * Collects the view model's layout direction and applies each value to the fragment's pager and
 * content layout.
 */
package app.viewer

import app.flow.StateFlowFactory

internal class ViewerLayoutDirectionCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(
            fragment.viewModel.layoutDirection,
            ViewerLayoutDirectionApplier(fragment)::apply,
        )
    }
}
