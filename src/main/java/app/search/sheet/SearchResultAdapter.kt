/*
 * Shows search results from items in a paged list and reports taps and page requests to a
 * listener. The shared base adapter asks isMore whether another page exists and calls
 * sendMoreRequest to get it; the new page number then goes to the listener.
 */
package app.search.sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemInfoBinding
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import epub.ui.state.EpubSearchContentResultUiState as SearchContentResultUiState
import app.popular.MoreRequestListener

class SearchResultAdapter() : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    var listener: MoreRequestListener? = null
    val items: ArrayList<SearchContentResultUiState> = arrayListOf()
    /**
     * The page total, also readable and writable through pageCount.
     */
    var totalCount = 0
    var currentPage = 0

    override fun getCreateView(group: ViewGroup): View = ItemInfoBinding.inflate(LayoutInflater.from(group.context), group, false).root

    /**
     * For example, with totalCount 3 and currentPage 1 more pages remain; at currentPage 3 paging
     * stops.
     */
    override fun isMore(): Boolean = totalCount > currentPage

    /**
     * Increments before reporting, so the first request from page 0 asks for page 1. The count
     * rises even when no listener is set.
     */
    override fun sendMoreRequest(position: Int) {
        currentPage += 1
        listener?.onMoreRequest(currentPage)
    }

    override fun getOriginItemCount(): Int = items.size

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // Positions beyond items are skipped, so those rows are left unbound.
        items.getOrNull(position)?.let { item ->
            (holder.binding as ItemInfoBinding?)?.state = item
            (holder.binding as ItemInfoBinding?)?.let { binding ->
                binding.root.apply {
                    // A tap reports the item bound at this position.
                    setOnClickListener {
                        listener?.onItemClick(item)
                    }
                }
            }
            (holder.binding as ItemInfoBinding?)?.executePendingBindings()
        }
    }

    /** A result list that reports taps and page requests to [listener]. */
    constructor(listener: MoreRequestListener) : this() {
        this.listener = listener
    }
    /** The page total under the name the search sheet's updater sets it by. */
    var pageCount: Int
        get() = totalCount
        set(value) { totalCount = value }
}
