package app.contents.ui

import account.SettingsAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameHolderBinding

/**
 * The single toggle row of SettingsAdapter (type 1); the adapter is kept so the row's click
 * listeners can reach its group callback.
 */
class ToggleViewHolder(val adapter: SettingsAdapter, val binding: FrameHolderBinding) : RecyclerView.ViewHolder(binding.root)
