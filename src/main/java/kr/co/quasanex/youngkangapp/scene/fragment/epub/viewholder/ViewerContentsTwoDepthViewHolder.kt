/*
 * Renders a second-level entry that is clickable itself and may hold nested children. bind stores
 * the state in _state, which the label click set up in init reads, so bind must run before the
 * label is clicked. A label click reports childIndex -1 for the entry itself, while child clicks
 * report their own index. Children are rebuilt on every bind.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding2 as ViewerContentsTwoDepthBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ViewerContentsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.CheckTextView

class ViewerContentsTwoDepthViewHolder(
    private val view: View,
    private val listener: ViewerContentsAdapter.OnViewerContentsAdapterListener?
) : RecyclerView.ViewHolder(view) {

    private val binding = ViewerContentsTwoDepthBinding.bind(view)

    /**
     * Assigned in bind; the label's click listener reads it to report the most recently bound
     * entry's href.
     */
    private lateinit var _state: ViewerContentsTwoDepthUiState

    init {
        binding.label.setOnClickListener {
            listener?.onClickContents(_state.href, bindingAdapterPosition, -1)
        }
    }
    
    private fun addCheckTextView(list: List<ViewerContentsTwoDepthUiState>) {
        list.forEachIndexed { index, state ->
            val childView = CheckTextView(binding.root.context).also {
                it.state = state.state // two depth child bind
                it.setOnClickListener {
                    listener?.onClickContents(
                        href = state.href,
                        parentIndex = bindingAdapterPosition,
                        childIndex = index
                    )
                }
            }
            binding.container.addView(childView)
        }
    }

    private fun removeAllCheckTextView() {
        binding.container.removeAllViews()
    }

    fun bind(state: ViewerContentsTwoDepthUiState) {
        _state = state
        binding.state = state // base 바인딩
        // Only selected entries get a spoken description; the empty string for others replaces any
        // description left from an earlier binding of this recycled holder.
        binding.label.contentDescription = when (state.state.isSelected) {
            true -> view.context.getString(R.string.selectedDescription)
            false -> ""
        }
        // 하위 tv 바인딩
        removeAllCheckTextView()
        // Only the container is hidden when there are no children, so the label stays visible.
        binding.container.visibility = if (state.children.isEmpty()) View.GONE else View.VISIBLE
        addCheckTextView(state.children)
        binding.executePendingBindings()
    }
}
