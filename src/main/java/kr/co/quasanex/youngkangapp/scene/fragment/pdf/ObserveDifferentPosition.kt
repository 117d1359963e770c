/*
 * Passes each isDifferentPosition value to handleTooltip, cancelling an unfinished call when a
 * newer value arrives.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.flow.collectLatest

suspend fun PdfMainFragment.observeDifferentPosition() = pdfViewerViewModel.isDifferentPosition.collectLatest {
    handleTooltip(it)
}
