/*
 * Turns a rendering state into pager setup: it decides whether two PDF pages share a pager item,
 * counts the items, applies page turning on the main thread, then sets the total-page label and
 * requests reading history.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.content.res.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.Rendering

internal suspend fun PdfMainFragment.handleRendering(
    rendering: Rendering
) {
    val renderer = rendering.renderer
    val method = rendering.method
    val bothSide = rendering.bothSide

    // A two-page spread needs all three conditions: both-side mode, landscape orientation and
    // page-style turning.
    val isTwoPage = bothSide &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            method is ViewerPageTurningMethod.Page

    if (renderer == null) return

    // Number of pager items; two PDF pages share one item in a two-page spread.
    val displayPageCount = if (isTwoPage) {
        // Even counts split evenly unless isFirstVisiblePage adds one item, so 10 pages give 5 or
        // 6 items; odd counts round up, so 9 pages give 5.
        when (renderer.pageCount % 2 == 0) {
            true -> when (rendering.isFirstVisiblePage) {
                false -> renderer.pageCount / 2
                true -> (renderer.pageCount / 2) + 1
            }

            false -> (renderer.pageCount + 1) / 2
        }
    } else {
        renderer.pageCount
    }

    withContext(Dispatchers.Main) {
        applyPageTurning(
            displayPageCount,
            method,
            renderer,
            rendering,
            isTwoPage
        )
    }

    // The label uses the PDF page count, not the pager item count.
    pdfViewerViewModel.setTotalPageLabel(renderer.pageCount.toString())
    pdfViewerViewModel.getPdfHistory()
}
