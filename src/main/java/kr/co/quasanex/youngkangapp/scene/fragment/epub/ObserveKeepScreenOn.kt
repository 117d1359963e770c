/*
 * Mirrors the keep-screen-on setting onto the window flag of the hosting activity for as long as
 * the flow is collected.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun EpubMainFragment.observeKeepScreenOn(scope: CoroutineScope) {
    epubViewerViewModel.settingManager.keepScreenOn.collectLatest { isKeepOn ->
        if (isKeepOn) {
            // requireActivity throws if the fragment is detached when a value arrives.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
