package app.readinghistory

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReaderMenuBinding

/** The single row of [adapter]: the longest-read, highlighted and life-book cards. */
class PlayHistoryHolder(val adapter: PlayHistoryAdapter, val binding: ReaderMenuBinding) : RecyclerView.ViewHolder(binding.root)
