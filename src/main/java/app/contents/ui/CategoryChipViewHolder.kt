package app.contents.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTextBinding

/** A category chip of [CategoryChipAdapter]. */
class CategoryChipViewHolder(val owner: CategoryChipAdapter, val binding: CardTextBinding) :
    RecyclerView.ViewHolder(binding.root)
