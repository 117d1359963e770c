package app.contents.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FlexTagsBinding2 as FlexTagsBinding

/**
 * The single row of [SearchHotAdapter]: holds the flex tag container's binding and the adapter
 * whose items it lays out.
 */
class BadgeDetailEvent(val adapter: SearchHotAdapter, val binding: FlexTagsBinding) :
    RecyclerView.ViewHolder(binding.root)
