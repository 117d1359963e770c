package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageBindingBase2

/** A theme cell of [MultiTypeAdapter] (view type 4): the theme image. */
class ThemeCellViewHolder(val owner: MultiTypeAdapter, val binding: ImageBindingBase2) :
    RecyclerView.ViewHolder(binding.root)
