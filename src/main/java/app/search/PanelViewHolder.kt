package app.search

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBindingImpl

/** The ranking panel row of [SearchHotConcatAdapter]: two ranking columns side by side. */
class PanelViewHolder(val adapter: SearchHotConcatAdapter, val binding: ListBindingImpl) :
    RecyclerView.ViewHolder(binding.root)
