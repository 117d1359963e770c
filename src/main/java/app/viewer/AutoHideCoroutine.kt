/*
 * Waits ten seconds, then hides the viewer's bars and controls on the main thread.
 */
package app.viewer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun autoHide(pdfViewerFragment: PdfViewerFragment) {
    delay(10000L)
    withContext(Dispatchers.Main) {
        // 컨트롤 자동 숨김
        hideViews(pdfViewerFragment)
    }
}
