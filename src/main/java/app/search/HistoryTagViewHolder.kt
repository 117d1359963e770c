package app.search

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExtendedImageTextBinding

/** A recent search row of [SearchHotConcatAdapter]: the keyword and its delete button. */
class HistoryTagViewHolder(val adapter: SearchHotConcatAdapter, val binding: ExtendedImageTextBinding) :
    RecyclerView.ViewHolder(binding.root)
