package app.ui.activity

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardProgressBinding

/** One progress card of [adapter]'s activity list. */
class ActivityViewHolder(val adapter: ActivityAdapter, val binding: CardProgressBinding) : RecyclerView.ViewHolder(binding.root)
