package app.zzim

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding5
import app.search.SearchAdapter

/** The membership banner row above the zzim list (SearchAdapter's banner mode). */
class ZzimBannerViewHolder(val searchAdapter: SearchAdapter, val binding: ImageTextBinding5) : RecyclerView.ViewHolder(binding.root)
