/*
 * Shows the capture icon only when asked to and the view model reports no preview.
 */
package app.viewer

import androidx.core.view.isVisible

class CaptureVisibilityUpdater(
    private val fragment: PdfViewerFragment
) {
    suspend operator fun invoke(visible: Boolean) {
        fragment.binding?.imageViewCapture?.apply {
            isVisible = visible && fragment.viewModel.isPreview().not()
        }
    }
}
