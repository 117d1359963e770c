package app.ui.choice

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameContainerBinding2

/**
 * The divider row after the fixed entries of the share-by-image background list; no data, no taps.
 */
class SettingsHeaderHolder(val binding: FrameContainerBinding2) : RecyclerView.ViewHolder(binding.root)
