package app.contents.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryItemBinding as CategoryListBinding

/** A category row of [CategoryItem]. */
class CategoryItemViewHolder(val owner: CategoryItem, val binding: CategoryListBinding) :
    RecyclerView.ViewHolder(binding.root)
