package app.lorlalia

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReadingSummaryBinding

/** The summary card's row: keeps its adapter (for the callbacks and data) and the card's binding. */
class ReadingSummaryHolder(val adapter: ReadingSummaryAdapter, val binding: ReadingSummaryBinding) : RecyclerView.ViewHolder(binding.root)
