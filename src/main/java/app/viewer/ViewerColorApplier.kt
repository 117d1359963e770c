/*
 * Styles viewer views for one book. It picks a label string from the preview flag and isAlternate,
 * and maps the current colour set to a theme base. It then tints the brightness bar, colours the
 * label, starts a dark or light animation, attaches a touch listener and shows the bar. Each view
 * access goes through the nullable binding, so a missing binding skips that step.
 */
package app.viewer

import app.epub.pdf.ViewerSettings
import android.content.res.ColorStateList
import androidx.core.view.isVisible
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import app.review.util.ViewTouchListener

class ViewerColorApplier(
    private val fragment: PdfViewerFragment,
    private val epubInfo: EpubInfo
) {
    suspend operator fun invoke() {
        val isPreviewMode = epubInfo.isPreview

        fragment.binding?.colorText?.let {
            // Preview takes priority over isAlternate. isAlternate counts only when it is exactly
            // true, so a null value picks the last string.
            val text = when (isPreviewMode) {
                true -> fragment.getString(2131886685)
                false -> {
                    if (fragment.viewModel.isAlternate.value == true) {
                        fragment.getString(2131886684)
                    } else {
                        fragment.getString(2131886683)
                    }
                }
            }
            it.text = text
        }

        val colorSet = ViewerSettings.colorSetState.value
        // This when is used as a value and has no else branch, so each new ViewerColorSet subtype
        // needs a branch here.
        val colorSetBase = when (colorSet) {
            is ViewerColorSet.White -> WhiteColorSet
            is ViewerColorSet.Beige -> BeigeColorSet
            is ViewerColorSet.Chalk -> ChalkColorSet
            is ViewerColorSet.Black -> BlackColorSet
        }

        // requireContext() throws if the fragment is detached, so this must run while it is
        // attached.
        fragment.binding?.brightnessBar?.backgroundTintList =
            ColorStateList.valueOf(fragment.requireContext().getColor(colorSetBase.backgroundColor))
        fragment.binding?.colorText?.setTextColor(fragment.requireContext().getColor(colorSetBase.textColor))

        // A null isAlternate falls to the light animation.
        if (fragment.viewModel.isAlternate.value == true) {
            fragment.binding?.loadingAnimation?.setAnimation(colorSetBase.darkAnimation)
        } else {
            fragment.binding?.loadingAnimation?.setAnimation(colorSetBase.lightAnimation)
        }
        fragment.binding?.loadingAnimation?.playAnimation()

        fragment.binding?.brightnessBar?.setOnTouchListener(
            ViewTouchListener(
                fragment,
                7
            )
        )
        fragment.binding?.brightnessBar?.isVisible = true
    }
}
