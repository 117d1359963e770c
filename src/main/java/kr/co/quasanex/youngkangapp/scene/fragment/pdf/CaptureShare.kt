package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.graphics.Bitmap
import android.os.SystemClock
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager

/**
 * Does nothing when the capture returns null.
 */
internal fun PdfMainFragment.captureAndShare() {
    screenViewCapture()?.let {
        // File name: encrypted current time followed by the thread's CPU time
        InstaShareManager(this).saveImage("${Utils.encrypt("${System.currentTimeMillis()}")}${SystemClock.currentThreadTimeMillis()}", it)
    }
}
