/*
 * Converts a viewer color set into its UI state and passes it to bindBackground, which restyles
 * the dialog with those colors.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

fun EpubViewerSettingDialogFragment.bindViewerColorSet(set: ViewerColorSet) {
    val uiState = ViewerColorSetUiState.convertColorSetToColorUiState(set)
    bindBackground(uiState)
}
