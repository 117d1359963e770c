package app.contents.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryItemBinding2

/** A category row of [CategoryRowAdapter]. */
class CategoryRowViewHolder(val owner: CategoryRowAdapter, val binding: CategoryItemBinding2) :
    RecyclerView.ViewHolder(binding.root)
