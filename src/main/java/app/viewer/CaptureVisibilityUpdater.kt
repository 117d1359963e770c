package app.viewer

import androidx.core.view.isVisible

class CaptureVisibilityUpdater(
    private val viewModel: PdfViewerFragment
) {
    suspend operator fun invoke(visible: Boolean) {
        viewModel.binding?.imageViewCapture?.apply {
            // The capture icon shows only when the caller asks for it and capture is not disabled.
            isVisible = visible && viewModel.viewModel.isPreview().not()
        }
    }
}
