/*
 * Moves the pager, TOC title and selected contents entry to the latest history, and a null history
 * resets only the title to 0.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.flow.collectLatest
import logging.Logger

suspend fun PdfMainFragment.observeLatestHistory() = pdfViewerViewModel.history.collectLatest { history ->
    Logger.debug("history: $history")
    if (history == null) {
        bindTocTitle(0)
        return@collectLatest
    }

    // In two-page mode each pager item holds two pages, so page 7 maps to item 3, while the TOC
    // keeps using 7.
    val pageIndex = if (isBothSide()) {
        history.pageIndex.div(2)
    } else {
        history.pageIndex
    }
    _binding?.viewPager?.setCurrentItem(pageIndex, false)
    bindTocTitle(history.pageIndex)
    pdfViewerViewModel.selectTableOfContentRelatedToPage(history.pageIndex)
}
