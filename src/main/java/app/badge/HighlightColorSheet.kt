/*
 * Dialog that styles its content from the viewer color set and night mode. Its two share actions
 * pass the held highlight to the listener, one as text and one as an image.
 */
package app.badge

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.EpubStyleBinding
import app.navigation.HeaderDialogFragment
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.ColorSetBase
import theme.WhiteColorSet
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class HighlightColorSheet(
    val highlight: EpubHighlight?,
    private val backgroundColor: ViewerColorSet,
    private val nightMode: Boolean,
) : HeaderDialogFragment(2131558685) {
    var listener: ColorSetListener? = null

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The width is 480dp converted to pixels and truncated to Int, while the height wraps its
     * content.
     */
    override fun getWindowWidth(): Int =
        DPIUtil.shared
            .dp2px(480f)
            .toInt()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!! as EpubStyleBinding
        val style: ColorSetBase =
            when (backgroundColor) {
                is ViewerColorSet.White -> WhiteColorSet
                is ViewerColorSet.Beige -> BeigeColorSet
                is ViewerColorSet.Chalk -> ChalkColorSet
                is ViewerColorSet.Black -> BlackColorSet
            }
        binding.style = style
        binding.nightMode = nightMode
        // Applies the style and night-mode variables to the views now, not on the next frame.
        binding.executePendingBindings()

        binding.textViewShareByText.setOnClickListener {
            // The highlight may be null and is passed on unchanged.
            listener?.onShareAsText(highlight)
        }

        binding.textViewShareByImage.setOnClickListener {
            listener?.onShareAsImage(highlight)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the sheet is destroyed, it no longer holds the listener, and clicks stop reaching
        // it.
        listener = null
    }
}
