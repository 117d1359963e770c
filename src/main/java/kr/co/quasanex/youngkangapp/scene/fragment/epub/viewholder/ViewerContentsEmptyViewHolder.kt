/*
 * Shows an empty-contents message row whose title is pushed down by a margin from the state,
 * converted from dp to pixels on each bind.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameTextBinding as ViewerContentsEmptyBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsEmptyUiState

class ViewerContentsEmptyViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    private val binding: ViewerContentsEmptyBinding = ViewerContentsEmptyBinding.bind(view)

    fun bind(state: ViewerContentsEmptyUiState) {
        binding.titleText.run {
            // Assumes the title's parent is a FrameLayout; assigning layoutParams back makes the
            // view lay out again with the new margin. For example, topMargin 12 becomes dp2px(12)
            // pixels.
            val params = layoutParams as  FrameLayout.LayoutParams
            params.topMargin = DPIUtil.shared.dp2px(state.topMargin).toInt()
            layoutParams = params
        }

        binding.executePendingBindings()
    }
}
