/*
 * Passes a brightness setting to the fragment, replacing its level with 255 whenever the
 * device-bright flag is set.
 */
package app.viewer

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness

internal class ViewerBrightnessApplier(private val fragment: PdfViewerFragment) {
    fun apply(it: ViewerBrightness) {
        if (!it.isDeviceBright) fragment.applyBrightness(it)
        else fragment.applyBrightness(it.copy(brightness = 255))
    }
}
