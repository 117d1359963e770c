/*
 * Shows a bottom sheet that offers to share a highlight as text or as an image, styled to match
 * the reader's color set. The constructor's color set is mapped to a theme object and bound
 * together with the shareAsImage flag before the click handlers are attached. Both buttons pass
 * the same highlight to an optional ColorSetListener.
 */
package app.badge

import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet
import android.os.Bundle
import android.view.View
import app.databinding.EpubThemeBinding
import app.navigation.BlurBottomSheetDialog
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.R

class ShareOptionsDialog(
    val highlight: EpubHighlight,
    private val backgroundColor: ViewerColorSet,
    private val shareAsImage: Boolean
) : BlurBottomSheetDialog(R.layout.epub_theme) {

    var listener: ColorSetListener? = null

    override fun isFullWidth(): Boolean {
        return false
    }

    /**
     * Drops the listener with the dialog. While it is null, both buttons do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as EpubThemeBinding).apply {
            // Every ViewerColorSet case is listed without an else, so a new color set must be
            // added here before this compiles.
            settings = when (backgroundColor) {
                is ViewerColorSet.Beige -> BeigeColorSet
                is ViewerColorSet.Black -> BlackColorSet
                is ViewerColorSet.Chalk -> ChalkColorSet
                is ViewerColorSet.White -> WhiteColorSet
            }
            // The night mode binding follows the share-as-image flag, not the color set.
            nightMode = shareAsImage
            // Applies the new variables immediately instead of on the next frame.
            executePendingBindings()

            textViewShareByText.setOnClickListener {
                listener?.onShareAsText(highlight)
            }
            // Gives each share button its spoken accessibility guide text.
            AccessibilityHelper.initAccessibilityTypeButton(textViewShareByText, getString(R.string.accessibility_epub_share_text_guide))
            textViewShareByImage.setOnClickListener {
                listener?.onShareAsImage(highlight)
            }
            AccessibilityHelper.initAccessibilityTypeButton(textViewShareByImage, getString(R.string.accessibility_epub_share_image_guide))
        }
    }

}
