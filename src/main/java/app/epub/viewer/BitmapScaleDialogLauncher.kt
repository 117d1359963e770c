/*
 * Shows a bitmap in a zoomable dialog on the owner fragment's parent fragment manager under the
 * tag "dialog_scale", after wrapping it as an image source for the dialog's state. A null bitmap
 * shows nothing.
 */
package app.epub.viewer

import android.graphics.Bitmap
import app.imagescale.ImageScaleDialogState as ImageScaleParams
import app.imagescale.ImageZoomDialog
import com.davemorrissey.labs.subscaleview.ImageSource

class BitmapScaleDialogLauncher(private val owner: EpubViewerFragment2) : suspend (Bitmap?) -> Unit {
    override suspend operator fun invoke(bitmap: Bitmap?) {
        if (bitmap == null) return
        val source = ImageSource.bitmap(bitmap)
        val params = ImageScaleParams(source)
        val dialog = ImageZoomDialog(params)
        dialog.show(owner.parentFragmentManager, "dialog_scale")
    }
}
