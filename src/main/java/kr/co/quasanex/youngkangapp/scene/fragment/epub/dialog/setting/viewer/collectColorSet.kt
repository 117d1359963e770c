/*
 * Re-binds the dialog background whenever the colour-set setting changes, converting each emitted
 * set into its UI state first.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

internal suspend fun EpubViewerSettingDialogFragment.collectColorSet() {
    epubViewerViewModel.settingManager.colorSet.collectLatest {
        bindBackground(ViewerColorSetUiState.convertColorSetToColorUiState(it))
    }
}
