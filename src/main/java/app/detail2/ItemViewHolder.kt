/*
 * Row holder keeping its adapter and binding; the binding's root becomes itemView.
 */
package app.detail2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding2

class ItemViewHolder(val adapter: DetailRecommendAdapter, val binding: RecyclerListBinding2): RecyclerView.ViewHolder(binding.root)
