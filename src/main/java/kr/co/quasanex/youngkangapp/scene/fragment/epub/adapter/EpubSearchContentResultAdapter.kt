/*
 * Feeds search results into a WelaaaRecyclerViewAdapter and tracks paging for it. Results are
 * appended with setList, and the page counters come from setCurrentPosition and setTotalPageSize.
 * While more pages remain, sendMoreRequest advances the page and asks the listener to load it. The
 * listener also receives clicks on a result row.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemInfoBinding as EpubSearchContentResultBinding
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubSearchContentResultUiState

class EpubSearchContentResultAdapter : WelaaaRecyclerViewAdapter<EpubSearchContentResultBinding>() {
    private val _list = mutableListOf<EpubSearchContentResultUiState>()
    private var _listener: OnEpubSearchContentResultAdapterListener? = null
    /**
     * These page counters are compared by isMore. For example, a total of 3 with current at 1
     * gives true; after two requests current reaches 3 and isMore gives false.
     */
    private var _currentPosition = 0
    private var _totalPageSize = 0

    /**
     * The size is read before clearing so the removal notice covers every row that was shown.
     */
    fun clear() {
        val size = _list.size
        _list.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun getCreateView(parent: ViewGroup): View {
        val binding = EpubSearchContentResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding.root
    }

    override fun getOriginItemCount(): Int = _list.size

    override fun isMore(): Boolean = _totalPageSize > _currentPosition

    override fun onBindHolder(holder: BindingViewHolder<EpubSearchContentResultBinding>, position: Int) {
        // getOrNull leaves positions outside _list unbound instead of throwing.
        _list.getOrNull(position)?.let { state ->
            holder.binding?.state = state
            // The click lambda captures this row's state, so a holder that is rebound reports its
            // new item.
            holder.binding?.root?.setOnClickListener { _listener?.onClick(state) }
            holder.binding?.executePendingBindings()
        }
    }

    override fun sendMoreRequest(position: Int) {
        // Increments before notifying, so the listener receives the page after the current one;
        // for example, current 1 sends 2.
        val nextPosition = ++_currentPosition
        _listener?.onMore(nextPosition)
    }

    fun setCurrentPosition(position: Int) {
        callDiff(0)
        _currentPosition = position
    }

    /**
     * Appends to the existing results rather than replacing them; call clear first to start over.
     */
    fun setList(list: List<EpubSearchContentResultUiState>) {
        _list.addAll(list)
    }

    fun setOnEpubSearchContentResultAdapterListener(listener: OnEpubSearchContentResultAdapterListener?) {
        _listener = listener
    }

    fun setTotalPageSize(size: Int) {
        _totalPageSize = size
    }

    interface OnEpubSearchContentResultAdapterListener {
        fun onClick(state: EpubSearchContentResultUiState)
        fun onMore(position: Int)
    }
}
