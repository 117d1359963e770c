/*
 * Holds a ContentInfoAdapter and a grid binding, and exposes view type 0 as a static field.
 */
package app.detail2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuGridBinding

class SeriesViewHolder(val adapter: ContentInfoAdapter, val binding: MenuGridBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmField val VIEW_TYPE = 0
    }
}
