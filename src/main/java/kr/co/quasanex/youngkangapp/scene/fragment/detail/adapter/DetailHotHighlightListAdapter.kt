/*
 * Shows a diffed list of hot-highlight UI states where each item chooses its own row kind. Type 0
 * becomes a highlight card, and any other value becomes a "more" row that opens the full list.
 * DiffUtil treats items with the same highlightId as the same row and uses equals to decide
 * whether that row must be rebound. The stored listener is handed to holders when they are
 * created, so it must be set before the list is first shown.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.R
class DetailHotHighlightListAdapter: ListAdapter<EpubHotHighlightChildRecordUiState, RecyclerView.ViewHolder>(diff) {
    companion object {
        private val diff = object: DiffUtil.ItemCallback<EpubHotHighlightChildRecordUiState>() {
            override fun areContentsTheSame(
                oldItem: EpubHotHighlightChildRecordUiState,
                newItem: EpubHotHighlightChildRecordUiState
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: EpubHotHighlightChildRecordUiState,
                newItem: EpubHotHighlightChildRecordUiState
            ): Boolean {
                // Matching on highlightId lets an edited highlight update in place instead of
                // being removed and inserted again.
                return oldItem.highlightId == newItem.highlightId
            }
        }
    }

    private var _listener: OnDetailHotHighlightListAdapterListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only card holders are bound; the "more" row shows nothing that depends on its item.
        when(holder) {
            is DetailHotHighlightItemViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any nonzero viewType falls through to the "more" row layout.
        if(viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.detailHotHighlightItem, parent, false)

            return DetailHotHighlightItemViewHolder(view, _listener)
        }
        else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.detailHotHighlightMore, parent, false)

            return DetailHotHighlightMoreItemViewHolder(view, _listener)
        }
    }

    fun setOnDetailHotHighlightListAdapterListener(listener: OnDetailHotHighlightListAdapterListener?) {
        this._listener = listener
    }

    interface OnDetailHotHighlightListAdapterListener {
        fun onNavigateHotHighlightList()
        fun onSave(state: EpubHotHighlightChildRecordUiState)
        fun onShare(state: EpubHotHighlightChildRecordUiState)
    }
}
