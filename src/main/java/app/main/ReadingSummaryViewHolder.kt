package app.main

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MyReadingBannerBinding

/** The reading summary banner row of [ReadingSummaryAdapter]. */
class ReadingSummaryViewHolder(val adapter: ReadingSummaryAdapter, val binding: MyReadingBannerBinding) :
    RecyclerView.ViewHolder(binding.root)
