/*
 * An action box for a text selection that fills its parent, with a highlight-colour icon and four
 * tappable texts. Assigning state rebinds the colour set, picks the icon from the highlight type
 * and flushes bindings at once. Every button delegates to an
 * EpubTextSelectionSmallBoxClickListener carrying a fixed action index, which reads this view's
 * listener and state when tapped.
 */
package epub.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.BookmarkItemBinding2 as ItemBookmarkBinding
import epub.ui.state.EpubTextSelectionBoxUiState as TextSelectionBoxUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import theme.WhiteColorSet

class EpubTextSelectionSmallBoxView(context: Context):FrameLayout(context, null) {
    val attrs: AttributeSet? = null
    private val binding = ItemBookmarkBinding.inflate(LayoutInflater.from(context), null, false)
    var listener: EpubTextSelectionSmallBoxListener? = null
        private set
    var state = TextSelectionBoxUiState("", EpubHighlightType.Yellow, WhiteColorSet, "", Rect())
        set(value){
            field = value
            binding.state = value.state

            // Colour types use the icon from value.state's colour set and underline uses a fixed
            // drawable. Other types leave the current icon in place.
            val iconColor = when(value.type){
                is EpubHighlightType.Yellow -> value.state.yellowHighlightIcon
                is EpubHighlightType.Green -> value.state.greenHighlightIcon
                is EpubHighlightType.Blue -> value.state.blueHighlightIcon
                is EpubHighlightType.Pink -> value.state.pinkHighlightIcon
                is EpubHighlightType.UnderLine -> R.drawable.btn_read_background
                else -> null
            }
            if (iconColor != null) {
                binding.iconView.setImageResource(iconColor)
            }
            // Flushed after the icon is set, so all bound views update in the same frame.
            binding.executePendingBindings()
        }

    init {
        addView(binding.root)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        var contentDescription = getContext().getString(R.string.app_name) + ", " + getContext().getString(R.string.hint_marker)
        binding.iconView.contentDescription = contentDescription
        // The index passed here decides the action: 0 highlights, 1 copy, 2 epub search, 3 content
        // search, 4 highlight sheet. Changing an index changes what that button does.
        binding.iconView.setOnClickListener(EpubTextSelectionSmallBoxClickListener(this, 0))

        contentDescription = getContext().getString(R.string.popup_copy) + ", " +getContext().getString(R.string.text_heigh_color)
        binding.titleText.contentDescription = contentDescription
        binding.titleText.setOnClickListener(EpubTextSelectionSmallBoxClickListener(this, 1))
        binding.dateText.setOnClickListener(EpubTextSelectionSmallBoxClickListener(this, 2))
        binding.subtitleText.setOnClickListener(EpubTextSelectionSmallBoxClickListener(this, 3))
        binding.countText.setOnClickListener(EpubTextSelectionSmallBoxClickListener(this, 4))
    }

    /**
     * Until this is called, listener is null and every button tap is a no-op.
     */
    fun setEpubTextSelectionSmallBoxListener(listener: EpubTextSelectionSmallBoxListener) {
        this.listener = listener
    }

}
