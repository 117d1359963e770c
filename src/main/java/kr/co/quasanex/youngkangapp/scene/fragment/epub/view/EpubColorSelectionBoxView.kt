/*
 * Shows a box of highlight color buttons and a back button, and reports taps to one registered
 * listener. Each color or underline button sends its highlight type with true to onClickHighlight,
 * and the back button sends the rect held in the current state. Assigning state refreshes the
 * binding at once. Taps before a listener is set do nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.TintedImagesBinding as EpubColorSelectionBoxBinding
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.listener.OnTextSelectionListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubColorSelectionBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White

class EpubColorSelectionBoxView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs) {

    interface OnEpubColorSelectionBoxListener : OnTextSelectionListener {
        fun onClickBack(rect: Rect)
    }

    private var _listener: OnEpubColorSelectionBoxListener? = null

    /**
     * Inflated with no parent and not attached, so init must add the root to this frame itself.
     */
    private val binding = EpubColorSelectionBoxBinding.inflate(LayoutInflater.from(context), null, false)

    var state: EpubColorSelectionBoxUiState = EpubColorSelectionBoxUiState(White)
        set(value) {
            field = value
            // Only the nested state value goes to the binding. The rect and any other fields of
            // the UI state stay here for the click handlers.
            binding.state = value.state
            // Flushes the binding now, so the buttons match the new state within this same call.
            binding.executePendingBindings()
        }

    init {
        addView(binding.root)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        initialize()
    }

    private fun initialize() {
        binding.buttonBack.setOnClickListener {
            // The rect is read when the tap happens, so it is whatever update last stored.
            _listener?.onClickBack(state.rect)
        }
        binding.buttonBlue.setOnClickListener {
            _listener?.onClickHighlight(EpubHighlightType.Blue, true)
        }
        binding.buttonGreen.setOnClickListener {
            _listener?.onClickHighlight(EpubHighlightType.Green, true)
        }
        binding.buttonPink.setOnClickListener {
            _listener?.onClickHighlight(EpubHighlightType.Pink, true)
        }
        binding.buttonYellow.setOnClickListener {
            _listener?.onClickHighlight(EpubHighlightType.Yellow, true)
        }
        binding.buttonUnderline.setOnClickListener {
            _listener?.onClickHighlight(EpubHighlightType.UnderLine, true)
        }
    }

    fun setEpubHighlightColorSelectionListener(listener: OnEpubColorSelectionBoxListener) {
        _listener = listener
    }

    /**
     * Gives the block the current state and stores its result through the setter, so every update
     * also refreshes the binding.
     */
    fun update(block: (EpubColorSelectionBoxUiState) -> EpubColorSelectionBoxUiState) {
        state = block(state)
    }
}
