/*
 * Binds the look-setting screen to the setting manager's color, brightness and font size flows
 * while the given fragment stays in the requested lifecycle state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

/**
 * 설정 값에 대해 관찰을 등록하고 상태 관리를 해주는 코드
 */

internal suspend fun EpubLookSettingFragment.observeViewLifecycle(
    fragment: Fragment,
    repeatedState: Lifecycle.State
) {
    // The collectors are cancelled when the lifecycle drops below repeatedState and restarted when
    // it returns; this call suspends until the lifecycle is destroyed.
    fragment.repeatOnLifecycle(repeatedState) {
        // Separate launches keep each collector independent, and collectLatest abandons an
        // unfinished bind when a newer value arrives.
        launch {
            epubLookSettingFragmentViewModel.settingManager.colorSet.collectLatest {
                val colorUiState = ViewerColorSetUiState.convertColorSetToColorUiState(it)
                bindBackgroundColor(colorUiState)
            }
        }

        launch {
            epubLookSettingFragmentViewModel.settingManager.brightness.collectLatest {
                bindSystemBrightnessSwitch(it.isDeviceBright)
                bindBrightness(it.isDeviceBright, it.getFlagBrightness())
            }
        }

        launch {
            epubLookSettingFragmentViewModel.settingManager.fontSize.collectLatest {
                bindFontSize(it)
            }
        }
    }
}
