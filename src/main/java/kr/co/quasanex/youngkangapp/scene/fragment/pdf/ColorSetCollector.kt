/*
 * Applies a colour set to the PDF fragment by re-running its background, alert button, play
 * circle, audio controller and status bar bindings in that order.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

internal class ColorSetCollector(
    private val pdfMainFragment: PdfMainFragment
) {
    operator fun invoke(set: ViewerColorSet) = with(pdfMainFragment) {
        // Only the first two bindings receive the set itself.
        bindBackgroundColor(set)
        bindAlertButton(set)
        bindPlayCircleView()
        bindAudioController()
        settingStatusBar()
    }

}
