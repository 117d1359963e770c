/*
 * Holds the kids card's grid binding with the adapter that made it.
 */
package app.category.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridListBinding

class ContentsViewHolder2(val adapter: KidsBannerAdapter, val binding: GridListBinding) :
    RecyclerView.ViewHolder(binding.root)
