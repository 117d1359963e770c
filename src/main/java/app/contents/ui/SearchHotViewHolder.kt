package app.contents.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextBinding
import app.search.SearchAdapter

/** One popular-keyword row: rank and keyword (SearchAdapter's popular mode). */
class SearchHotViewHolder(val searchAdapter: SearchAdapter, val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)
