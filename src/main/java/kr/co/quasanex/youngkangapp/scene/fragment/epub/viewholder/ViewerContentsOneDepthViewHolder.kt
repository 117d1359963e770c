/*
 * Renders a first-level group of the contents list: the group's own fields go through data
 * binding, and each child entry becomes a CheckTextView in a container. Because holders are
 * recycled, bind clears the container before adding the new children. A click on a child reports
 * its href, this holder's adapter position and the child's index to the listener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearBinding3 as ViewerContentsOneDepthBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ViewerContentsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthGroupUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.CheckTextView

class ViewerContentsOneDepthViewHolder(
    private val view: View,
    private val listener: ViewerContentsAdapter.OnViewerContentsAdapterListener?
) : RecyclerView.ViewHolder(view) {

    private val binding = ViewerContentsOneDepthBinding.bind(view)

    private fun addCheckTextView(list: List<ViewerContentsOneDepthUiState>) {
        list.forEachIndexed { index, state ->
            val childView = CheckTextView(binding.container.context, null).also {
                it.state = state.state // one depth child bind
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

    fun bind(state: ViewerContentsOneDepthGroupUiState) {
        binding.state = state // base
        // 하위 tv 바인딩
        removeAllCheckTextView()
        // With no children the whole row is hidden.
        binding.root.visibility = if (state.children.isEmpty()) View.GONE else View.VISIBLE
        addCheckTextView(state.children)
        binding.executePendingBindings()
    }
}
