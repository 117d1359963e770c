/*
 * Forwards the value controller's minus and plus taps to the view model, turning the controller's
 * progress back into a font size by adding 12.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView

class BindFontSizeValueListener(
    private val shareFragment: ShareByImageFragment,
    private val controller: EpubValueControllerView
) : EpubValueControllerView.OnEpubValueControllerListener {
    /**
     * Both handlers send the same formula, reading progress when called, so progress 6 sends 18f.
     */
    override fun minus() {
        shareFragment.viewModel.setFontSize((controller.progress + 12).toFloat())
    }

    override fun plus() {
        shareFragment.viewModel.setFontSize((controller.progress + 12).toFloat())
    }
}
