/*
 * Shows the large floating menu over selected reader text and sends its button taps to one
 * listener. The inflated binding is the only child. Each assignment to state, made directly or
 * through update, pushes the background style into the binding and swaps the highlight button's
 * circle for the current type. Click handlers read state when a button is tapped, so the listener
 * gets the latest rect, text, rangy and highlight id. Taps made before a listener is set are
 * ignored.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ItemStatusBinding as EpubTextSelectionLargeBoxBinding
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.listener.OnTextSelectionListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTextSelectionLargeBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White
import kr.co.quasanex.youngkangapp.R
class EpubTextSelectionLargeBoxView(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyle: Int = 0
) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent, so layout params declared on the layout's root are not kept. The
     * root is added as this view's only child in init.
     */
    private val binding: EpubTextSelectionLargeBoxBinding =
        EpubTextSelectionLargeBoxBinding.inflate(LayoutInflater.from(context), null, false)
    private var _listener: OnEpubTextSelectionLargeBoxListener? = null

    interface OnEpubTextSelectionLargeBoxListener : OnTextSelectionListener {
        fun onClickHighlight(rect: Rect)
        fun onClickDelete()
        fun onSearchContent(rangy: String, text: String)
    }

    /**
     * The property initializer does not run the custom setter, so the highlight button keeps its
     * layout image until the first assignment or update.
     */
    var state: EpubTextSelectionLargeBoxUiState =
        EpubTextSelectionLargeBoxUiState(type = EpubHighlightType.Yellow, state = White)
        set(value) {
            field = value
            bindHighlightColor(value)
            binding.setState(value.state)
        }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(binding.root)

        initialize()
    }

    /**
     * Picks the drawable by highlight type. The four colours take their circle from the current
     * background style, underline always uses one fixed resource, and any other type gives null,
     * which leaves the previous image in place. For example, type Blue on White shows White's
     * circleHighlightBlue.
     */
    private fun bindHighlightColor(state: EpubTextSelectionLargeBoxUiState) {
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
        // The rect is read from the state at tap time, not when the listener was wired.
        binding.highlightButton.setOnClickListener {
            _listener?.onClickHighlight(state.rect)
        }
        binding.memoButton.setOnClickListener {
            _listener?.onClickMemo(state.highlightId)
        }
        binding.epubSearchButton.setOnClickListener {
            _listener?.onClickEpubSearch(state.text)
        }
        binding.memoButton.contentDescription =
            context.getString(R.string.memoLabel) + ", " + context.getString(
                R.string.memoAction
            )

        binding.deleteButton.setOnClickListener {
            _listener?.onClickDelete()
        }
        binding.searchContentButton.setOnClickListener {
            _listener?.onSearchContent(state.rangy, state.text)
        }
        binding.shareButton.setOnClickListener {
            _listener?.onShare(state.text, state.rect)
        }
    }

    fun setEpubTextSelectionLargeBoxListener(listener: OnEpubTextSelectionLargeBoxListener) {
        this._listener = listener
    }

    /**
     * Stores the block's result, so the setter rebinds the view. For example, a block that returns
     * the state with type Green switches the button to the background's green circle.
     */
    fun update(block: (EpubTextSelectionLargeBoxUiState) -> EpubTextSelectionLargeBoxUiState) {
        state = block(state)
    }
}
