package app.contents.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding3

/** A content type filter tab of [ContentTypeFilterAdapter]. */
class ContentTypeFilterHolder(val owner: ContentTypeFilterAdapter, val binding: SingleTextBinding3) :
    RecyclerView.ViewHolder(binding.root)
