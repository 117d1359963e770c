/*
 * Passes each value of the shared boolean state boolState2 to a KeepScreenOnCoroutine built for
 * this fragment.
 */
package app.viewer

import app.epub.pdf.ViewerSettings
import app.flow.StateFlowFactory

internal class ViewerSecondaryCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(
            ViewerSettings.boolState2,
            KeepScreenOnCoroutine(fragment, null) as suspend (Boolean) -> Unit,
        )
    }
}
