/*
 * Pushes each bottom progress pair to the views. With collectLatest, a newer pair cancels any
 * apply still running.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfMainFragment.observeBottomProgress() {
    pdfViewerViewModel.bottomProgress.collectLatest { progress ->
        applyBottomProgress(progress)
    }
}
