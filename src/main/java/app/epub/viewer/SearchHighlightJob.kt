/*
 * After a one-second wait, acts only if the selected search result lies on this fragment's page.
 * It scrolls the web view to the result and applies a bright green search highlight through
 * ssReader.
 */
package app.epub.viewer

import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.common.extensions.escape
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

private suspend fun EpubViewerFragment2.searchHighlight() {
        delay(1000)
        val currentResult = bookViewModel.selectedSearchResult;
        if(currentResult != null && currentResult.anchorPage == this.pageIndex) {
            when (bookViewModel.cssSetting.value.method) { // 검색 결과 위치로 스크롤
                is ViewerPageTurningMethod.Page -> {
                    // In page mode, the result's left offset divided by the screen width gives the
                    // column. Left 2500 with width 1000 gives column 2 and a left margin of 2000.
                    val screenSize = webView?.screenSize ?: 1f
                    val pageIndex = (currentResult.left / screenSize).toInt()
                    webView?.let{
                        it.setMarginLeft((it.screenSize * pageIndex).toInt())
                }
                }
                is ViewerPageTurningMethod.Scroll -> {
                    webView?.let{
                        // In scroll mode, the status bar height is subtracted from the result's
                        // top offset.
                        it.scrollY = (currentResult.top.toInt() - DPIUtil.shared.getStatusBarHeight(requireContext()))
                    }
                }
            }
            bookViewModel.selectedSearchResult?.let { currentResult ->
                webView?.let{
                    it.evaluateJavascript(
                        "javascript:if(typeof ssReader !== \"undefined\"){ssReader.applySearchHighlight('highlight_bright_green','${currentResult.query.escape()}','${currentResult.kmpIndex}');}",
                        null
                    )
                }
            }
        }
}
