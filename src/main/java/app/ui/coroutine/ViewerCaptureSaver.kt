package app.ui.coroutine

import android.os.SystemClock
import app.viewer.PdfViewerFragment
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager

/**
 * Saves the current PDF page, watermarked, to the gallery (the capture button): the file name is
 * the encrypted current time plus the thread clock, as the kr PDF viewer names its captures. An
 * unbound view saves nothing.
 */
internal fun launchCapture(fragment: PdfViewerFragment) {
    val bitmap = fragment.captureWatermarkedPage() ?: return
    InstaShareManager(fragment).saveImage(
        Utils.encrypt(System.currentTimeMillis().toString()) + SystemClock.currentThreadTimeMillis(), bitmap)
}
