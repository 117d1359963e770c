/*
 * Runs the dialog's four setting observers side by side while the fragment's lifecycle is at or
 * above the given state, and relaunches them each time it returns there.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun EpubViewerSettingDialogFragment.observeViewLifecycleRepeat(
    fragment: Fragment, state: Lifecycle.State
) = fragment.repeatOnLifecycle(state) {
    // Each observer gets its own coroutine so one long collection does not block the others. All
    // of them are cancelled together when the lifecycle drops.
    launch { observeViewerColorSet() }
    launch { observeSecondViewerSetting() }
    launch { observeThirdViewerSetting() }
    launch { observeFourthViewerSetting() }
}
