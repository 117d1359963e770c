package app.category.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverHeightTextBinding

/** A content cell of [ContentsAdapter]. */
class ContentsViewHolder(val owner: ContentsAdapter, val binding: CoverHeightTextBinding) :
    RecyclerView.ViewHolder(binding.root)
