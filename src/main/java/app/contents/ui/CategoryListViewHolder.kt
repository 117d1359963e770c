package app.contents.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListsBinding

/** The category lists row of [CategoryListAdapter]. */
class CategoryListViewHolder(val owner: CategoryListAdapter, val binding: RecyclerListsBinding) :
    RecyclerView.ViewHolder(binding.root)
