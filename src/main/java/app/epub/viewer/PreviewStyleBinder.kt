/*
 * Restyles the viewer preview for the given aspect ratio string. It sets the preview panel's
 * dimension ratio and writes a pixel font size into the web view's .overflowText CSS rules. It
 * then selects and clicks the time or size text. Finally it sizes text and images: "1:1" keeps
 * full sizes, and any other ratio scales most of them by 0.75.
 */
package app.epub.viewer

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.Function1
import app.databinding.EpubViewerBinding as EpubViewerBaseBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class PreviewStyleBinder(
    private val fragment: ViewerFragment,
    private val ratio: String,
) : Function1<Any?, Any?> {
    override fun invoke(target: Any?): Any? {
        // The target must be the viewer binding; any other object throws a ClassCastException.
        val binding = target as EpubViewerBaseBinding
        val middlePanel = binding.constraintLayoutPreview
        val layoutParams = middlePanel.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = ratio
        // The params are assigned back so the view lays out again with the new ratio.
        middlePanel.layoutParams = layoutParams
        // The font size follows the view model's selected ratio, not this binder's ratio, so the two can
        // disagree; non-"1:1" ratios get 2 less than the view model font size.
        val targetFontSize = fragment.viewModel.fontSizeState.value +
            if (fragment.viewModel.ratioState.value == "1:1") 0f else -2f
        val webView = fragment.webView
        // The script walks every stylesheet and sets each rule whose selector is exactly
        // .overflowText. toInt truncates, so a font size of 15.5 becomes 13px under a non-"1:1"
        // ratio. No callback is given, and nothing runs when webView is null.
        webView?.evaluateJavascript(
            ("\n                            (function() {\n                                var styleSheets = document.styleSheets;\n                                for (var i = 0; i < styleSheets.length; i++) {\n                                    var rules = styleSheets[i].cssRules || styleSheets[i].rules;\n                                    for (var j = 0; j < rules.length; j++) {\n                                        if (rules[j].selectorText === '.overflowText') {\n                                            rules[j].style.fontSize = '" + targetFontSize.toInt() + "px';\n                                        }\n                                    }\n                                }\n                            })()\n                            ").trimIndent(),
            null,
        )
        // Selection is set before callOnClick, which runs the chosen text's click listener as if
        // it were tapped.
        if (ratio == "1:1") {
            binding.timeText.isSelected = true
            binding.sizeText.isSelected = false
            binding.timeText.callOnClick()
        } else {
            binding.timeText.isSelected = false
            binding.sizeText.isSelected = true
            binding.sizeText.callOnClick()
        }
        val progressTextSize = if (binding.scrollSwitch.isChecked) 8f else 12f
        // Scroll mode uses 8, otherwise 12; non-"1:1" gives 9 (12 ×
        // 0.75) or 6.
        binding.progressText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (ratio != "1:1") progressTextSize * 0.75f else progressTextSize,
        )
        // Scroll mode uses 8 and other modes 11. Non-"1:1" ratios give 6 or 8.25.
        val pageTextSize = if (binding.scrollSwitch.isChecked) 8f else 11f
        binding.pageText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (ratio != "1:1") pageTextSize * 0.75f else pageTextSize,
        )
        // 6.75 is 9 × 0.75.
        val chapterTextSize = if (ratio == "1:1") 9f else 6.75f
        binding.chapterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, chapterTextSize)
        val searchIconLayoutParams = binding.imageViewPreviewBookThumbnail.layoutParams as ConstraintLayout.LayoutParams
        // 51.75 is 69 × 0.75, converted from dp to px and truncated.
        val searchHeight = if (ratio == "1:1") 69f else 51.75f
        searchIconLayoutParams.height = DPIUtil.shared.dp2px(searchHeight).toInt()
        binding.imageViewPreviewBookThumbnail.requestLayout()
        binding.imageViewPreviewBookThumbnail.layoutParams = searchIconLayoutParams
        val fontIconLayoutParams = binding.imageViewBand.layoutParams as ConstraintLayout.LayoutParams
        // 39 is 52 × 0.75.
        val fontHeight = if (ratio == "1:1") 52f else 39f
        fontIconLayoutParams.height = DPIUtil.shared.dp2px(fontHeight).toInt()
        binding.imageViewBand.layoutParams = fontIconLayoutParams
        // Watermark base size in dp, width first: 24 × 12 in scroll mode, 38 × 19 otherwise.
        val dpSizes = if (binding.scrollSwitch.isChecked) {
            listOf(24.0f, 12.0f)
        } else {
            listOf(38.0f, 19.0f)
        }
        val baseWidth = dpSizes[0]
        val baseHeight = dpSizes[1]
        // This value is applied as the watermark's bottom margin. Scroll mode keeps 16 for every
        // ratio; otherwise it is 23, or 17.25 for non-"1:1".
        val topMargin = if (binding.scrollSwitch.isChecked) {
            16f
        } else {
            23f * if (ratio == "1:1") 1.0f else 0.75f
        }
        val closeLayoutParams = binding.imageViewWatermark.layoutParams as ConstraintLayout.LayoutParams
        val closeSizes = if (ratio == "1:1") {
            listOf(baseWidth, baseHeight)
        } else {
            // For example, non-scroll mode at a non-"1:1" ratio gives 28.5 × 14.25 dp before
            // conversion to px.
            listOf(baseWidth * 0.75f, baseHeight * 0.75f)
        }
        val width = closeSizes[0]
        val height = closeSizes[1]
        closeLayoutParams.width = DPIUtil.shared.dp2px(width).toInt()
        closeLayoutParams.height = DPIUtil.shared.dp2px(height).toInt()
        closeLayoutParams.bottomMargin = DPIUtil.shared.dp2px(topMargin).toInt()
        binding.imageViewWatermark.layoutParams = closeLayoutParams
        // Unit is the Function1 result, since nothing reads a value back.
        return Unit
    }
}
