package app.membership

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractSectionItemBinding
import app.home.adapter.MultiTypeAdapter

/** A section row of [MultiTypeAdapter] (view type 5). */
class SectionViewHolder(val owner: MultiTypeAdapter, val binding: AbstractSectionItemBinding) :
    RecyclerView.ViewHolder(binding.root)
