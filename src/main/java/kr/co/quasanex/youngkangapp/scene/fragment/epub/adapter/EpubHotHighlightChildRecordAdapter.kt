/*
 * Binds a list of EpubHotHighlightChildRecordUiState items to a single holder type inflated from
 * one layout. ListAdapter computes updates through the diff callback below. Each holder gets the
 * listener held at the time it is created, so the listener must be set before rows are first laid
 * out.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState

/**
 * 형광펜 차일드 레코드용 어댑터
 * @see EpubChildHotHighlightRecordViewHolder
 */
class EpubHotHighlightChildRecordAdapter :
    ListAdapter<EpubHotHighlightChildRecordUiState, EpubChildHotHighlightRecordViewHolder>(diff) {

    companion object {
        private val diff = object : DiffUtil.ItemCallback<EpubHotHighlightChildRecordUiState>() {
            // Rows are matched by highlightId. When a matched row differs in any other field,
            // areContentsTheSame returns false and the row is rebound in place.
            override fun areItemsTheSame(
                oldItem: EpubHotHighlightChildRecordUiState,
                newItem: EpubHotHighlightChildRecordUiState
            ): Boolean {
                return oldItem.highlightId == newItem.highlightId
            }

            override fun areContentsTheSame(
                oldItem: EpubHotHighlightChildRecordUiState,
                newItem: EpubHotHighlightChildRecordUiState
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * With null, holders created now have no click receiver. Replacing the listener later does not
     * reach holders that already exist.
     */
    private var _listener: EpubChildHotHighlightRecordViewHolder.EpubChildHotHighlightRecordViewListener? =
        null

    fun setEpubChildHotHighlightRecordViewListener(listener: EpubChildHotHighlightRecordViewHolder.EpubChildHotHighlightRecordViewListener?) {
        this._listener = listener
    }

    override fun onBindViewHolder(holder: EpubChildHotHighlightRecordViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * viewType is ignored, as every row uses the same layout and holder class.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpubChildHotHighlightRecordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemEpubChildHotHighlightRecord, parent, false)

        return EpubChildHotHighlightRecordViewHolder(
            view,
            _listener
        )
    }
}
