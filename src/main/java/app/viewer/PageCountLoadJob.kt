/*
 * Turns a rendering state into a pager item count and then rebuilds the pager on the main thread.
 * Two-page mode folds pairs of PDF pages into one item. The page label still shows the raw PDF
 * count, and history is reloaded after each rebuild.
 */
package app.viewer

import android.content.res.Configuration
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.Rendering
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

internal suspend fun PdfViewerFragment.pageCountLoadJob(it: Rendering) {
    val renderer = it.renderer
    val isLandscapeMode = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Two-page mode needs bothSide and the page-turn method, and in portrait it also needs a
    // qualifying width.
    val isTwoPage = when (isLandscapeMode) {
        true -> it.bothSide
        else -> it.bothSide && Common.isPortraitBothSideWidthQualified()
    } && it.method is ViewerPageTurningMethod.Page
    var pageCount = 0

    if (renderer == null) return
    // With 10 pages, there are 6 items when isFirstVisiblePage is set (the first page stands
    // alone) and 5 otherwise; with 9 pages, there are always 5.
    pageCount = if (isTwoPage) {
        val isPageEven = renderer.pageCount % 2 == 0
        when (isPageEven) {
            true -> {
                if (it.isFirstVisiblePage) {
                    renderer.pageCount / 2 + 1
                } else {
                    renderer.pageCount / 2
                }
            }
            else -> (renderer.pageCount + 1) / 2
        }
    } else {
        renderer.pageCount
    }
    withContext(Dispatchers.Main) {
        viewerPagerSetupJob(pageCount, it.method, renderer, it.isFirstVisiblePage, isTwoPage)
    }
    // This is the PDF's own page count, not the pager's item count.
    viewModel.setTotalPageLabel(renderer.pageCount.toString())
    // Because it runs in viewModelScope, the history load outlives a cancelled collection.
    viewModel.viewModelScope.launch {
        viewModel.getPdfHistory()
    }
}
