/*
 * Shows a bitmap in a zoomable image dialog over the app's background color, as the handler for
 * the bitmap collector.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.graphics.Bitmap
import com.davemorrissey.labs.subscaleview.ImageSource
import kr.co.quasanex.youngkangapp.scene.fragment.dialog.ImageScaleDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.dialog.ImageScaleDialogState
import kr.co.quasanex.youngkangapp.R
internal suspend fun EpubFragment.bitmapDialogHandler(bitmap: Bitmap?) {
    // A null value opens no dialog, so a cleared bitmap does nothing.
    if (bitmap == null) {
        return
    }

    val data =
        ImageScaleDialogState(
            backgroundColor = R.color.backgroundColor,
            imageSource = ImageSource.bitmap(bitmap),
        )
    // Each call builds a new dialog and shows it on the parent fragment manager.
    ImageScaleDialogFragment(data)
        .show(
            parentFragmentManager,
            "dialog_scale",
        )
}
