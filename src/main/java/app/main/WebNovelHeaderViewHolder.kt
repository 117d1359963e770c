package app.main

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractFlexCardBinding

/** The web novel header row of [WebNovelHeaderAdapter]. */
class WebNovelHeaderViewHolder(val adapter: WebNovelHeaderAdapter, val binding: AbstractFlexCardBinding) :
    RecyclerView.ViewHolder(binding.root)
