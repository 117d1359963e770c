/*
 * An action box for a text selection that fills its parent, with an icon for the highlight colour
 * and clickable texts for copy, remove, search, share and the highlight sheet. Assigning state
 * picks the icon from the highlight type and rebinds the colour set. Each click reads the current
 * state and forwards its type, text, share data or rect to the listener. Clicks do nothing until
 * setEpubTextSelectionLargeBoxListener is called.
 */
package epub.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ItemStatusBinding
import epub.ui.state.EpubTextSelectionLargeBoxUiState as TextSelectionLargeBoxUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import theme.WhiteColorSet

class EpubTextSelectionLargeBoxView(context: Context):FrameLayout(context, null) {
    val attrs: AttributeSet? = null
    val defStyle: Int = 0
    private val binding = ItemStatusBinding.inflate(LayoutInflater.from(context), null, false)
    var listener: EpubTextSelectionLargeBoxListener? = null
        private set
    var state = TextSelectionLargeBoxUiState("", Rect(), EpubHighlightType.Yellow, WhiteColorSet, "", "")
        set(value){
            field = value
            // Each colour type takes its icon from the colour set in value.state, and underline
            // uses a fixed drawable. Any other type gives null, so the previously shown icon
            // stays.
            val iconColor = when(value.type){
                is EpubHighlightType.Yellow -> value.state.yellowHighlightIcon
                is EpubHighlightType.Green -> value.state.greenHighlightIcon
                is EpubHighlightType.Blue -> value.state.blueHighlightIcon
                is EpubHighlightType.Pink -> value.state.pinkHighlightIcon
                is EpubHighlightType.UnderLine -> R.drawable.btn_read_background
                else -> null
            }
            if (iconColor != null) {
                binding.icon.setImageResource(iconColor)
            }
            // The binding receives only the colour set, not the whole selection state.
            binding.state = value.state
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root)

        // The same local is reused below for the copy button's description.
        var contentDescription = getContext().getString(R.string.app_name) + ", " + getContext().getString(R.string.hint_marker)
        binding.icon.contentDescription = contentDescription
        binding.icon.setOnClickListener {
            // Tapping the icon shows the highlights for the current type, with false as the second
            // argument.
            listener?.showHighlights(state.type, false)
        }

        binding.subtitleText.setOnClickListener {
            listener?.onCopy(state.type)
        }

        binding.durationText.setOnClickListener {
            listener?.onRemove(state.type)
        }

        // This description goes on subtitleText, which copies, while durationText, which removes,
        // gets none here.
        contentDescription = getContext().getString(R.string.popup_copy) + ", " + getContext().getString(R.string.text_heigh_color)
        binding.subtitleText.contentDescription = contentDescription

        binding.titleText.setOnClickListener {
            // onSearchContent and onShare are optional function properties, so if either is null
            // the tap does nothing.
            listener?.onSearchContent?.invoke(state.text)
        }

        binding.dateText.setOnClickListener {
            listener?.onShare?.invoke(state.shareUrl, state.shareText)
        }

        binding.statusText.setOnClickListener {
            // The sheet receives the selected text and its rect as held in the current state.
            listener?.showHighlightSheet(state.text, state.rect)
        }

    }

    /**
     * Replaces any earlier listener; the property's setter is private, so this is the only way to
     * set it.
     */
    fun setEpubTextSelectionLargeBoxListener(listener: EpubTextSelectionLargeBoxListener) {
        this.listener = listener
    }

}
