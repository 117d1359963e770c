/*
 * Mirrors the saved settings into the dialog UI, refreshing the confirm button's enabled state
 * from checkSelected before binding each emission.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubViewerSettingDialogFragment.collectMySettings() {
    epubViewerSettingFragmentViewModel.mySettings.collectLatest {
        binding.confirmButton.isEnabled = epubViewerSettingFragmentViewModel.checkSelected()
        bindMySettings(it)
    }
}
