package app.category.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardPreviewBinding

/** A category badge of [CategoryBadgeAdapter]. */
class CategoryViewHolder(val owner: CategoryBadgeAdapter, val binding: CardPreviewBinding) :
    RecyclerView.ViewHolder(binding.root)
