/*
 * Collects the shared colour-set state and hands each value to a colour applier bound to this
 * fragment.
 */
package app.viewer

import app.epub.pdf.ViewerSettings
import app.flow.StateFlowFactory

internal class ViewerColorSetCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(
            ViewerSettings.colorSetState,
            ViewerColorSetApplier(fragment)::apply,
        )
    }
}
