/*
 * Holds a DetailCoverAdapter and a pager binding whose root is the item view.
 */
package app.detail2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PagerBindingBase2

class RecommendViewHolder(val adapter: DetailCoverAdapter, val binding: PagerBindingBase2): RecyclerView.ViewHolder(binding.root)
