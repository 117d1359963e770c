/*
 * A full-width row that wraps one inflated selectable label and is driven only by assigning state.
 */
package epub.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SelectableLabelBinding
import epub.ui.state.EpubTabUiState as TabUiState

class EpubSimpleItemView(context: Context):FrameLayout(context, null) {
    val attrs: AttributeSet? = null
    val defStyle: Int = 0
    private val binding = SelectableLabelBinding.inflate(LayoutInflater.from(context), null, false)
    var state = TabUiState()
        set(value){
            field = value
            binding.state = value
            // Flushing here makes the label show the new state at once rather than on the next
            // binding pass.
            binding.executePendingBindings()
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)
    }



}
