/*
 * Handles each rendering state; a newer state cancels an unfinished handleRendering.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfMainFragment.observeRendering() {
    pdfViewerViewModel.rendering.collectLatest { handleRendering(it) }
}
