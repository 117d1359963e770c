/*
 * Shows the capture image only while capture mode is on and the content is not a preview, and
 * hides it otherwise. Nothing happens while the owner has no binding.
 */
package app.epub.viewer

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class CaptureVisibilityUpdater(private val owner: EpubViewerFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val binding = owner.binding
        if (binding != null) {
            binding.imageViewCapture.visibility =
                if (value && !owner.viewModel.isPreviewContent()) View.VISIBLE else View.GONE
        }
    }
}
