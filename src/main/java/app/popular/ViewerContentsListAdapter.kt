/*
 * A ListAdapter that diffs BottomInfoUiState lists through the AsyncDifferConfig it is given and
 * binds each item into a bottom_list_item layout.
 */
package app.popular

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import app.detail2.DiffCallback2
import epub.ui.state.BottomInfoUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Inflaters

class ViewerContentsListAdapter(
    config: AsyncDifferConfig<BottomInfoUiState>
) : ListAdapter<BottomInfoUiState, BottomInfoHolder>(config) {

    /**
     * Passed into each holder only when that holder is created.
     */
    var callback: ReviewState? = null

    companion object {
        val itemDiffCallback = DiffCallback2(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomInfoHolder {
        return BottomInfoHolder(
            Inflaters.inflate(parent, R.layout.bottom_list_item, parent, false, "inflate(...)"),
            callback
        )
    }

    override fun onBindViewHolder(holder: BottomInfoHolder, position: Int) {
        val item = getItem(position)
        // executePendingBindings applies the new viewModel at once, so a recycled row does not
        // show the previous item's data until the next frame.
        holder.state = item
        with(holder) {
            binding.viewModel = item
            binding.executePendingBindings()
        }
    }
}
