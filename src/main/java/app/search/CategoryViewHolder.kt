package app.search

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryTitleBinding

/** A hot category row of [SearchHotConcatAdapter]. */
class CategoryViewHolder(val adapter: SearchHotConcatAdapter, val binding: CategoryTitleBinding) :
    RecyclerView.ViewHolder(binding.root)
