/*
 * Reshapes the share card preview for one aspect ratio string, where "1:1" gives the full size and
 * any other ratio scales most elements to 0.75. It sets the preview's dimension ratio and pushes a
 * font size into the WebView page's stylesheet. It then marks and clicks the matching ratio button
 * and resizes the title, body and footer text, the thumbnail, the band and the watermark. Sizes
 * are given in dp and converted to pixels through DPIUtil, and the theme switch picks a second,
 * smaller set of base sizes.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.EpubViewerBinding as FragmentShareByImageBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class RatioBindAction(private val fragment: ShareByImageFragment, private val ratio: String) :
    (FragmentShareByImageBinding) -> Unit {
    override fun invoke(bind: FragmentShareByImageBinding) {
        bind.constraintLayoutPreview.setLayoutParams((bind.constraintLayoutPreview.getLayoutParams() as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = ratio
        })
        val baseFontSize = fragment.viewModel.fontSize.value.toFloat()
        // The offset follows the view model's current ratio rather than the ratio parameter: 1:1
        // keeps the base size, and anything else lowers it by 2, so 16 becomes 14px.
        val adjustment = if (fragment.viewModel.ratio.value == "1:1") 0f else -2f
        val adjustedFontSize = baseFontSize + adjustment
        // Apply the adjusted font size to the '.overflowText' CSS rule of the preview page
        fragment._webView?.evaluateJavascript(
            """
                            (function() {
                                var styleSheets = document.styleSheets;
                                for (var i = 0; i < styleSheets.length; i++) {
                                    var rules = styleSheets[i].cssRules || styleSheets[i].rules;
                                    for (var j = 0; j < rules.length; j++) {
                                        if (rules[j].selectorText === '.overflowText') {
                                            rules[j].style.fontSize = '${adjustedFontSize.toInt()}px';
                                        }
                                    }
                                }
                            })()
                            """.trimIndent(),
            null
        )
        // Only the exact string "1:1" counts as square; every other value selects the rect button
        // and runs its click listener as if it were tapped.
        if (ratio == "1:1") {
            bind.playButton.isSelected = true
            bind.ratioRectButton.isSelected = false
            bind.playButton.callOnClick()
        } else {
            bind.playButton.isSelected = false
            bind.ratioRectButton.isSelected = true
            bind.ratioRectButton.callOnClick()
        }

        // With the theme on, the title uses 8 dp; with it off, 12 dp, which a non-square ratio
        // scales to 9 dp.
        val textTitleDefaultSize = when (bind.themeSwitch.isChecked) {
            true -> 8f
            false -> 12f
        }
        bind.titleText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (ratio != "1:1") textTitleDefaultSize * 0.75f else textTitleDefaultSize
        )

        val textBodyDefaultSize = when (bind.themeSwitch.isChecked) {
            true -> 8f
            false -> 11f
        }
        bind.textBody.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (ratio != "1:1") textBodyDefaultSize * 0.75f else textBodyDefaultSize
        )

        // 6.75 is 9 × 0.75, the same scale as the other elements.
        val textFooterDefaultSize = if (ratio == "1:1") 9f else 6.75f
        bind.textFooter.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            textFooterDefaultSize
        )

        // 51.75 and the band's 39 below are 0.75 of 69 and 52; toInt truncates the converted pixel
        // height.
        val previewBookThumbnailDefaultHeight =
            if (ratio == "1:1") 69f else 51.75f
        bind.imageViewPreviewBookThumbnail.setLayoutParams((bind.imageViewPreviewBookThumbnail.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = DPIUtil.shared.dp2px(previewBookThumbnailDefaultHeight).toInt()
            bind.imageViewPreviewBookThumbnail.requestLayout()
        })

        val bandDefaultHeight = if (ratio == "1:1") 52f else 39f
        bind.imageViewBand.setLayoutParams((bind.imageViewBand.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = DPIUtil.shared.dp2px(bandDefaultHeight).toInt()
        })

        val (logoImageDefaultWidth, logoImageDefaultHeight) = when (bind.themeSwitch.isChecked) {
            true -> listOf(24f, 12f)
            false -> listOf(38f, 19f)
        }
        // With the theme on, the margin stays 16 dp at any ratio; with it off, 23 dp becomes 17.25
        // dp for a non-square ratio.
        val logoImageDefaultBottomMargin = when (bind.themeSwitch.isChecked) {
            true -> 16f
            false -> 23f * if (ratio == "1:1") 1f else 0.75f
        }
        bind.imageViewWatermark.setLayoutParams((bind.imageViewWatermark.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A non-square ratio shrinks the logo, for example from 38 × 19 dp to 28.5 × 14.25 dp.
            val (logoImageWidth, logoImageHeight) = if (ratio == "1:1") {
                listOf(logoImageDefaultWidth, logoImageDefaultHeight)
            } else {
                listOf(
                    logoImageDefaultWidth * 0.75f,
                    logoImageDefaultHeight * 0.75f
                )
            }
            width = DPIUtil.shared.dp2px(logoImageWidth).toInt()
            height = DPIUtil.shared.dp2px(logoImageHeight).toInt()
            bottomMargin = DPIUtil.shared.dp2px(logoImageDefaultBottomMargin).toInt()
        })
    }
}
