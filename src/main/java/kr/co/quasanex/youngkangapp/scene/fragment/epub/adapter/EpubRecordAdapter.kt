/*
 * Shows parent record groups from its own list and passes the current sort order and the listener
 * to each EpubParentRecordViewHolder. Callers change the list only through the notify overloads.
 * Each overload edits _list and then raises the matching RecyclerView notification, which keeps
 * the data and the notification in step.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.EpubParentRecordViewHolder

class EpubRecordAdapter : RecyclerView.Adapter<EpubParentRecordViewHolder>() {
    private var _list = mutableListOf<EpubParentRecordUiState>()
    /**
     * Order string handed to every bind; it starts as "chapter".
     */
    private var _order = "chapter"
    private var _listener: OnEpubRecordAdapterListener? = null

    override fun getItemCount(): Int = _list.size

    /**
     * Copies the given list so later edits by the caller do not alter the rows, then redraws
     * everything.
     */
    fun notifyDataSetChanged(list: List<EpubParentRecordUiState>) {
        _list = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * position must lie inside _list; otherwise the list write throws before any notification is
     * sent.
     */
    fun notifyItemChanged(state: EpubParentRecordUiState, position: Int) {
        _list[position] = state
        notifyItemChanged(position)
    }

    /**
     * Removal shifts every later row up one index, so positions a caller still holds for those
     * rows no longer match.
     */
    fun notifyItemRemoved(state: EpubParentRecordUiState, position: Int) {
        _list.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setEpubRecordAdapterListener(listener: OnEpubRecordAdapterListener) {
        _listener = listener
    }

    /**
     * Only stores the value, and rows show it when they are next bound, so call it before
     * refreshing the list.
     */
    fun setOrder(order: String) {
        _order = order
    }

    override fun onBindViewHolder(holder: EpubParentRecordViewHolder, position: Int) {
        holder.bind(_list[position], _order)
    }

    /**
     * Each holder keeps the listener that was set when it was created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpubParentRecordViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.itemEpubParentRecord, parent, false)
        return EpubParentRecordViewHolder(itemView, _listener)
    }

    interface OnEpubRecordAdapterListener {
        fun onItemClick(child: EpubChildRecordUiState)
        fun onMenuClick(parent: EpubParentRecordUiState, child: EpubChildRecordUiState, position: Int, view: View)
        fun onRecordClick(state: EpubParentRecordUiState, position: Int)
        fun onMoreTextClick(child: EpubChildRecordUiState)
    }
}
