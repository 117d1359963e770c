/*
 * Scrolls to each current-page value; a newer value cancels an unfinished scrollToPage.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfMainFragment.observeCurrentPage() {
    pdfViewerViewModel.currentPage.collectLatest { scrollToPage(it) }
}
