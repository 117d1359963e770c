/*
 * Suspends until cancelled and applies each emitted page label. A newer label cancels any apply
 * still running.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfMainFragment.observePageLabel() {
    pdfViewerViewModel.pageLabel.collectLatest { label ->
        applyPageLabel(label)
    }
}
