/*
 * Applies each brightness setting from the view model's setting manager to the viewer, switching
 * to full brightness (255) when device brightness mode is on.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun EpubMainFragment.observeBrightness(scope: CoroutineScope) {
    // collectLatest cancels an unfinished apply when a newer value arrives.
    epubViewerViewModel.settingManager.brightness.collectLatest { brightness ->
        if (!brightness.isDeviceBright) {
            internalViewerBrightnessChange(brightness = brightness)
        } else {
            // Device brightness mode: use full brightness inside the viewer
            internalViewerBrightnessChange(brightness = brightness.copy(brightness = 255))
        }
    }
}
