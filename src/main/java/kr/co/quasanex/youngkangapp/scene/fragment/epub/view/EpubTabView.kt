/*
 * A tab label view. Assigning state passes the whole EpubTabUiState to the binding and flushes it
 * at once. Layout params give full width and wrap-content height.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SelectableLabelBinding as EpubTabBinding
import epub.ui.state.EpubTabUiState

class EpubTabView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyle: Int = 0
) : FrameLayout(context, attrs) {

    private val binding: EpubTabBinding = EpubTabBinding.inflate(LayoutInflater.from(context))

    var state: EpubTabUiState = EpubTabUiState()
        set(value) {
            field = value
            binding.state = value
            binding.executePendingBindings()
        }

    init {
        initializeLayoutParams()
        addView(binding.root)
    }

    private fun initializeLayoutParams() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
