/*
 * Shows each next-book list, cancelling any unfinished showNextBook when a newer one arrives.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfMainFragment.collectNextBook() {
    pdfViewerViewModel.nextBookInfo.collectLatest { showNextBook(it) }
}
