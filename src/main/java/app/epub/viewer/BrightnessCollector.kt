/*
 * Passes each emitted viewer brightness to the owner fragment. When the value follows device
 * brightness, it is passed on with its brightness set to 255 instead of its own level.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness

class BrightnessCollector(private val owner: EpubViewerFragment) : FlowCollector<ViewerBrightness> {
    override suspend fun emit(value: ViewerBrightness) {
        if (!value.isDeviceBright) {
            owner.applyBrightness(value)
        } else {
            // Device brightness mode is applied at the maximum level
            owner.applyBrightness(value.copy(brightness = 255))
        }
    }
}
