/*
 * Applies a brightness setting to the PDF fragment, overriding its system brightness when the
 * device-bright flag is set.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness

internal class BrightnessCollector(
    private val pdfMainFragment: PdfMainFragment
) {
    operator fun invoke(brightness: ViewerBrightness) = with(pdfMainFragment) {
        if (!brightness.isDeviceBright) {
            internalViewerBrightnessChange(brightness)
        } else {
            // copy keeps every other field of the setting as it was given.
            internalViewerBrightnessChange(brightness.copy(systemBrightness = 255))
        }
    }


}
