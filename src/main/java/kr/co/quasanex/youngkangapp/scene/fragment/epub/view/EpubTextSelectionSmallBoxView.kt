/*
 * Shows the compact floating menu for a text selection and sends its taps to one listener,
 * reporting the chosen highlight type rather than a stored highlight. Each assignment to state,
 * made directly or through update, pushes the background style into the binding, swaps the
 * highlight button's circle for the type, and then forces pending bindings to apply at once. Click
 * handlers read state when tapped, and taps made before a listener is set do nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.BookmarkItemBinding2 as EpubTextSelectionSmallBoxBinding
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.listener.OnTextSelectionListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTextSelectionBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White
import kr.co.quasanex.youngkangapp.R
class EpubTextSelectionSmallBoxView(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs) {

    private val binding: EpubTextSelectionSmallBoxBinding =
        EpubTextSelectionSmallBoxBinding.inflate(LayoutInflater.from(context), null, false)
    private var _listener: OnEpubTextSelectionSmallBoxListener? = null

    interface OnEpubTextSelectionSmallBoxListener : OnTextSelectionListener {
        fun onClickMemo(type: EpubHighlightType)
    }

    /**
     * The initializer bypasses the setter, so nothing is bound until state is first assigned or
     * updated.
     */
    var state: EpubTextSelectionBoxUiState =
        EpubTextSelectionBoxUiState(type = EpubHighlightType.Yellow, state = White)
        set(value) {
            field = value
            binding.setState(value.state)
            bindHighlightColor(field)
            // Applies the binding changes now rather than on the next frame, so the view shows the
            // new state before the setter returns.
            binding.executePendingBindings()
        }

    init {
        addView(binding.root)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        initialize()
    }

    /**
     * Colour types take their circle from the background style, and underline uses one fixed
     * drawable. An unmatched type yields null and keeps the current image. For example, Pink on
     * White shows White's circleHighlightPink.
     */
    private fun bindHighlightColor(state: EpubTextSelectionBoxUiState) {
        val drawableId = when (state.type) {
            is EpubHighlightType.Yellow -> state.state.circleHighlightYellow
            is EpubHighlightType.Green -> state.state.circleHighlightGreen
            is EpubHighlightType.Blue -> state.state.circleHighlightBlue
            is EpubHighlightType.Pink -> state.state.circleHighlightPink
            is EpubHighlightType.UnderLine -> R.drawable.circleHighlightUnderline
            else -> null
        }
        drawableId?.let {
            binding.highlightButton.setImageResource(it)
        }
    }

    private fun initialize() {
        binding.highlightButton.contentDescription =
            context.getString(R.string.highlightLabel) + ", " + context.getString(
                R.string.highlightAction
            )
        binding.highlightButton.setOnClickListener {
            // Sends the type held at tap time, with the flag always false from this box.
            _listener?.onClickHighlight(state.type, false)
        }
        binding.memoButton.contentDescription =
            context.getString(R.string.memoLabel) + ", " + context.getString(
                R.string.memoAction
            )
        binding.memoButton.setOnClickListener {
            _listener?.onClickMemo(state.type)
        }
        // Unlike the large box, only the selected text is passed, with no rangy.
        binding.searchContentButton.setOnClickListener {
            _listener?.onSearchContent(state.text)
        }
        binding.epubSearchButton.setOnClickListener {
            _listener?.onClickEpubSearch(state.text)
        }
        binding.shareButton.setOnClickListener {
            _listener?.onShare(state.text, state.rect)
        }
    }

    fun setEpubTextSelectionSmallBoxListener(listener: OnEpubTextSelectionSmallBoxListener) {
        this._listener = listener
    }

    /**
     * The block gets the current state and its result goes through the setter. An unchanged result
     * still triggers a full rebind.
     */
    fun update(block: (EpubTextSelectionBoxUiState) -> EpubTextSelectionBoxUiState) {
        state = block(state)
    }
}
