package app.ui.choice

import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusItemBinding

/**
 * Header row of the TTS voice list; it has no data and no taps.
 */
class EpubTtsHolder(val binding: StatusItemBinding) : RecyclerView.ViewHolder(binding.root)
