package app.category.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverHeightTextBinding
import app.home.adapter.MultiTypeAdapter

/** A content row of [MultiTypeAdapter] (view type 3): cover, title and coming-soon text. */
class ContentTextViewHolder(val owner: MultiTypeAdapter, val binding: CoverHeightTextBinding) :
    RecyclerView.ViewHolder(binding.root)
