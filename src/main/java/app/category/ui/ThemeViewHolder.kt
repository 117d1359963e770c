package app.category.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerCardBinding2

/** The single row of [KidsTopBannerAdapter]: the theme grid under its title and more button. */
class ThemeViewHolder(val adapter: KidsTopBannerAdapter, val binding: RecyclerCardBinding2) :
    RecyclerView.ViewHolder(binding.root)
