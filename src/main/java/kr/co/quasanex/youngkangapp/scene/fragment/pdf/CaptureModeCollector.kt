package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfMainFragment.collectCaptureMode() {
    // collectLatest drops an unfinished update when a newer mode value arrives; a null binding
    // skips the update.
    pdfViewerViewModel.settingManager.captureMode.collectLatest {
        // The capture button is shown only in capture mode and never in preview
        _binding?.imageViewCapture?.visibility = if (it && !pdfViewerViewModel.isPreview()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
