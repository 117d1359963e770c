package app.readinghistory

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpubMenuBinding
import app.databinding.ReaderMenuBinding

/** The single row of [adapter]: the longest-read, highlighted and life-book cards. */
class PlayHistoryHolder(val adapter: PlayHistoryAdapter, binding: ReaderMenuBinding) : RecyclerView.ViewHolder(binding.root) {
    /** The row's binding as inflated (EpubMenuBinding, which names the cards' views). */
    val binding: EpubMenuBinding = binding as EpubMenuBinding
}
