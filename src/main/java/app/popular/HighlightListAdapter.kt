/*
 * Lists popular highlights, binding each EpubHotHighlightChildRecordUiState into a
 * PopularHighlightViewHolder. The caller supplies the differ config, and DIFF_CALLBACK is
 * available for building one.
 */
package app.popular

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.detail2.DiffCallback2
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.R

class HighlightListAdapter(config: AsyncDifferConfig<EpubHotHighlightChildRecordUiState>) : ListAdapter<EpubHotHighlightChildRecordUiState, RecyclerView.ViewHolder>(config) {

    companion object {
        val DIFF_CALLBACK = DiffCallback2(3)
    }

    /**
     * This fragment is passed to every new holder as its owner, and the holder's tap handlers cast
     * it to EpubHotHighlightListFragment.
     */
    var listener: BaseFragment? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PopularHighlightViewHolder).apply {
            getItem(position).let {
                // The holder's state is what its click and text listeners act on, and
                // binding.state drives the layout.
                state = it
                binding.state = it
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PopularHighlightViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.viewer_hot_highlight_list_item,
                parent,
                false
            ), listener
        )
    }
}
