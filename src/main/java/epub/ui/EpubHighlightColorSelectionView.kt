package epub.ui

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.TintedImagesBinding as EpubColorSelectionBoxBinding
import epub.ui.state.EpubColorSelectionBoxUiState
import theme.WhiteColorSet

/**
 * The app reader's row of highlight colour buttons plus a back button, shown in the selection
 * popup in place of the large box. HighlightClickListener handles each button by its action code;
 * clicks are ignored until a listener is set.
 */
class EpubHighlightColorSelectionView(context: Context) : FrameLayout(context, null) {
    private val binding = EpubColorSelectionBoxBinding.inflate(LayoutInflater.from(context), null, false)
    var listener: EpubTextSelectionSmallBoxListener? = null
        private set
    /** The colour set and the selection's Rect, which back reopens the large box at. */
    var state = EpubColorSelectionBoxUiState(WhiteColorSet, Rect())
        set(value) {
            field = value
            binding.setState(value.state)
            binding.executePendingBindings()
        }

    init {
        addView(binding.root)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.buttonBack.setOnClickListener(HighlightClickListener(this, 0))
        binding.buttonBlue.setOnClickListener(HighlightClickListener(this, 1))
        binding.buttonGreen.setOnClickListener(HighlightClickListener(this, 2))
        binding.buttonPink.setOnClickListener(HighlightClickListener(this, 3))
        binding.buttonYellow.setOnClickListener(HighlightClickListener(this, 4))
        binding.buttonUnderline.setOnClickListener(HighlightClickListener(this, 5))
    }

    fun setEpubHighlightColorSelectionListener(listener: EpubTextSelectionSmallBoxListener) {
        this.listener = listener
    }
}
