/*
 * Shows one check-text row by inflating a data-binding layout and wrapping it in a FrameLayout.
 * Assigning state drives everything: the setter hands the value to the binding, builds an
 * accessibility description, converts the dp margins in the state to pixels, applies its sp text
 * size and then flushes the bindings at once. The init block only sets full-width, wrap-height
 * params on this view and adds the inflated root with the same sizes.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ChapterItemBinding as CheckTextViewBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState

class CheckTextView(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyle: Int = 0
): FrameLayout(context, attrs) {

    /**
     * Inflated without a parent, so the root gets no layout params from its XML; init supplies
     * them when adding it.
     */
    private val binding: CheckTextViewBinding = CheckTextViewBinding.inflate(LayoutInflater.from(context))

    var state = CheckTextUiState()
        set(value) {
            field = value
            binding.state = value

            // Reads state, which already holds the new value; only selected rows add the selected
            // label that accessibility services read out.
            val selectedDescription = when (state.isSelected) {
                true -> context.getString(R.string.selected)
                false -> ""
            }
            binding.rootLayout.contentDescription = "${state.text}, $selectedDescription"

            // Margins and text size are set on the views directly because the binding is not given
            // them; each call re-reads the new state.
            bindMargin(state)
            bindTextSize(state)
            // Applies pending binding changes now rather than on the next frame, so the row shows
            // the new state immediately.
            binding.executePendingBindings()

        }

    init {
        initializeLayoutParams()
        // Adds the root at full width and wrapped height; the outer LayoutParams is a copy of the
        // inner one.
        addView(binding.root, LayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)))
    }

    private fun bindMargin(
        state: CheckTextUiState
    ) {
        // dp2px gives a float that toInt truncates, e.g. 16.75 px becomes 16.
        val contentPadding = DPIUtil.shared.dp2px(state.contentPadding).toInt()
        val goneMarginStart = DPIUtil.shared.dp2px(state.goneMarginStart).toInt()
        val iconMarginStart = DPIUtil.shared.dp2px(state.iconMarginStart).toInt()

        // 텍스트 start 마진 설정
        binding.labelText.layoutParams = (binding.labelText.layoutParams as ConstraintLayout.LayoutParams).also {
            // Used instead of marginStart only when the view the text is start-constrained to is
            // GONE.
            it.goneStartMargin = goneMarginStart
            it.marginStart = contentPadding
        }

        // 아이콘 start 마진 설정
        binding.iconImage.layoutParams = (binding.iconImage.layoutParams as ConstraintLayout.LayoutParams).also {
            it.marginStart = iconMarginStart
        }
    }

    private fun bindTextSize(
        state: CheckTextUiState
    ) {
        // 텍스트 사이즈 설정
        binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, state.textSize)
    }

    /**
     * Default params for this view; a parent that adds it with its own params replaces them.
     */
    private fun initializeLayoutParams() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
