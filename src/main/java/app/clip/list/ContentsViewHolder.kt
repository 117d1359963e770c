package app.clip.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeIconBaseBinding

/** A row of the series list: the adapter it belongs to and the row's binding. */
class ContentsViewHolder(val adapter: SeriesContentsAdapter, val binding: ThreeIconBaseBinding) :
    RecyclerView.ViewHolder(binding.root)
