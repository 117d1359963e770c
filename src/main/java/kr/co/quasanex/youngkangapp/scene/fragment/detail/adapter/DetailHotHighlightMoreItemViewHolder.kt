/*
 * Shows a single "more" button that asks the listener to open the full hot-highlight list; nothing
 * is bound for each position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearBinding as DetailHotHighlightMoreItemBinding

class DetailHotHighlightMoreItemViewHolder(
    private val view: View,
    private val listener: DetailHotHighlightListAdapter.OnDetailHotHighlightListAdapterListener?
): RecyclerView.ViewHolder(view) {
    private val binding = DetailHotHighlightMoreItemBinding.bind(view)

    init {
        binding.moreButton.setOnClickListener {
            listener?.onNavigateHotHighlightList()
        }
    }
}
