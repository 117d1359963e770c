/*
 * Collects the shared brightness state and hands each value to a brightness applier bound to this
 * fragment.
 */
package app.viewer

import app.epub.pdf.ViewerSettings
import app.flow.StateFlowFactory

internal class ViewerBrightnessCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(
            ViewerSettings.brightnessState,
            ViewerBrightnessApplier(fragment)::apply,
        )
    }
}
