/*
 * Redraws the current page's web view, then saves a screen capture. Nothing is saved when the
 * capture is null.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.os.SystemClock
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager

internal suspend fun EpubMainFragment.saveScreenCapture() {
    val selectedPageIndex = epubViewerViewModel.currentPageIndex.value.toInt()
    getEpubFragment(selectedPageIndex)?.webviewInvalidate()
    screenViewCapture()?.let {
        // The name is the encrypted wall-clock millis followed by the thread CPU millis.
        InstaShareManager(this).saveImage(Utils.encrypt(System.currentTimeMillis().toString()) + SystemClock.currentThreadTimeMillis(), it)
    }
}
