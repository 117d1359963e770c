/*
 * Keeps the dialog's bottom-info label in step with the setting manager's bottomInfoType flow.
 * Collection restarts each time the given fragment's lifecycle reaches the given state and is
 * cancelled when it falls below that state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState

suspend fun EpubViewerSettingDialogFragment.bindBottomInfoTypeRepeat(
    fragment: Fragment, state: Lifecycle.State
) = fragment.repeatOnLifecycle(state) {
    launch {
        // collectLatest drops an unfinished bind for an older type when a newer one arrives, so
        // only the latest type's text is shown.
        epubViewerViewModel.settingManager.bottomInfoType.collectLatest { type ->
            val uiState = BottomInfoTypeUiState(type)
            bind {
                textViewBottomInfoType.text = uiState.typeText
            }
        }
    }
}
