package app.category.ui

import app.category.ui.CategoryHeaderAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridListBinding

/**
 * Holds the grid list binding along with its owning adapter.
 */
class PopularRankHolder(val owner: CategoryHeaderAdapter, val binding: GridListBinding): RecyclerView.ViewHolder(binding.root) {

}
