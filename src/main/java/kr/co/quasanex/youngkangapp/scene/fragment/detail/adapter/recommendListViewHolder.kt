package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverBinding2 as RecommendItemBinding

/**
 * Row of the series and similar-content lists of the detail information: the cell, its cover and
 * its title.
 */
class recommendListViewHolder(binding: RecommendItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val linearLayoutCell = binding.linearLayoutCell
    val layoutContentsCover = binding.layoutContentsCover
    val textViewTitle = binding.textViewTitle
}
