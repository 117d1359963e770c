/*
 * Shows bottom info type rows in a RecyclerView: submitted BottomInfoTypeUiState lists are diffed,
 * each row is inflated from bottom_info_type and bound by BottomInfoTypeViewHolder, and row taps
 * go to one shared listener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState
import kr.co.quasanex.youngkangapp.R
/**
 * 출판,저작권 표시 타입을 나타내는 목록을 그리는 Adapter
 * */
class BottomInfoTypeAdapter : ListAdapter<BottomInfoTypeUiState, BottomInfoTypeViewHolder>(diff) {

    /**
     * Each holder receives this listener when it is created, so set it before rows are inflated;
     * later changes reach only holders created afterwards.
     */
    private var _listener: OnBottomInfoTypeAdapterListener? = null

    fun setOnBottomInfoTypeAdapterListener(listener: OnBottomInfoTypeAdapterListener?) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomInfoTypeViewHolder {
        LayoutInflater.from(parent.context).inflate(R.layout.bottom_info_type, parent, false).run {
            return BottomInfoTypeViewHolder(this, _listener)
        }
    }

    override fun onBindViewHolder(holder: BottomInfoTypeViewHolder, position: Int) {
        getItem(position).let { holder.bind(it) }
    }

    /**
     * 아이템 Listener Interface
     * */
    interface OnBottomInfoTypeAdapterListener {
        /**
         * Receives the bound state of the tapped row.
         */
        fun onClick(uiState: BottomInfoTypeUiState)
    }

    /**
     * 출판,저작권 표시 타입을 나타내는 목록 DiffUtils
     * */
    companion object {
        /**
         * Both checks use equals, so an item whose fields change counts as a removal plus an
         * insertion rather than an in-place update.
         */
        private val diff = object : DiffUtil.ItemCallback<BottomInfoTypeUiState>() {
            override fun areContentsTheSame(
                oldItem: BottomInfoTypeUiState,
                newItem: BottomInfoTypeUiState,
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: BottomInfoTypeUiState,
                newItem: BottomInfoTypeUiState,
            ): Boolean = oldItem == newItem
        }
    }
}
