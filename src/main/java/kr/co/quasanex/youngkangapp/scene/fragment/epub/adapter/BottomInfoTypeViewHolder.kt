/*
 * Binds one BottomInfoTypeUiState row through data binding and forwards taps on the row's root to
 * the listener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomInfoBinding as BottomInfoTypeBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState

/**
 * 출판,저작권 표시 타입을 나타내는 목록에 아이템을 그리는 ViewHolder
 * */
class BottomInfoTypeViewHolder(
    private val view: View,
    private val listener: BottomInfoTypeAdapter.OnBottomInfoTypeAdapterListener?,
) : RecyclerView.ViewHolder(view) {

    private var _binding: BottomInfoTypeBinding = BottomInfoTypeBinding.bind(view)
    private lateinit var _state: BottomInfoTypeUiState

    /**
     * The click handler is registered once but reads _state at tap time, so recycled rows report
     * the latest bound item; with a listener set, a tap before the first bind throws.
     */
    init {
        _binding.root.setOnClickListener {
            listener?.onClick(_state)
        }
    }

    fun bind(uiState: BottomInfoTypeUiState) {
        _state = uiState
        _binding.setUiState(uiState)
        // Applies the bindings now rather than on the next frame.
        _binding.executePendingBindings()
    }
}
