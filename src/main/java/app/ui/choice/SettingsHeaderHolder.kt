package app.ui.choice

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarRecordBinding

/**
 * The divider row after the fixed entries of the share-by-image background list; no data, no taps.
 */
class SettingsHeaderHolder(val binding: ToolbarRecordBinding) : RecyclerView.ViewHolder(binding.root)
