/*
 * Follows the brightness setting and pushes each value to the viewer; collectLatest cancels
 * unfinished work when a newer value arrives.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubViewerSettingDialogFragment.collectBrightness() {
    epubViewerViewModel.settingManager.brightness.collectLatest {
        if (it.isDeviceBright) {
            // Device brightness mode overrides the stored level with the fixed value 255.
            internalViewerBrightnessChange(255)
        } else {
            internalViewerBrightnessChange(it.brightness)
        }
    }
}
