/*
 * Puts a PdfPageFragment into its loading state. The message, tint, text colour and animation are
 * themed from the current viewer colour set, and the page images are then hidden behind the now
 * visible overlay. The dark-mode flag is read twice: once to choose the message and once to choose
 * between the colour set's dark and light animations.
 */
package app.viewer

import app.epub.pdf.ViewerSettings
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet
import theme.ColorSetBase
import android.content.res.ColorStateList
import android.view.View
import app.review.util.ViewTouchListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

internal fun PdfPageFragment.colorSetApplyJob(epubInfo: EpubInfo) {
    val isPreview = epubInfo.isPreview

    binding?.messageText?.let {
        it.text = getString(
            when (isPreview) {
                true -> R.string.loading_preview
                else -> {
                    // Preview takes priority over dark mode; a null darkModeState counts as day.
                    if (pdfViewModel.darkModeState.value == true) R.string.loading_epub_night
                    else R.string.loading_epub
                }
            }
        )
    }
    val currentColorSet = ViewerSettings.colorSetState.value

    // This is exhaustive over the four ViewerColorSet subtypes, so any new subtype needs its own
    // ColorSetBase here.
    val colors: ColorSetBase = when (currentColorSet) {
        is ViewerColorSet.White -> WhiteColorSet
        is ViewerColorSet.Beige -> BeigeColorSet
        is ViewerColorSet.Chalk -> ChalkColorSet
        is ViewerColorSet.Black -> BlackColorSet
    }
    binding?.container?.backgroundTintList =
        ColorStateList.valueOf(requireContext().getColor(colors.tintColorRes))
    binding?.messageText?.setTextColor(requireContext().getColor(colors.textColorRes))
    binding?.animationView?.setAnimation(if (pdfViewModel.darkModeState.value == true) colors.darkAnimation else colors.lightAnimation)
    binding?.animationView?.playAnimation()
    binding?.container?.setOnTouchListener(ViewTouchListener(this, 6))
    binding?.container?.visibility = View.VISIBLE

    // The right image is hidden only when a second page is shown, while the left image is always
    // hidden.
    if (shouldShowSecondPage()) {

        rightPageImage.visibility = View.GONE
    }
    leftPageImage.visibility = View.GONE

}
