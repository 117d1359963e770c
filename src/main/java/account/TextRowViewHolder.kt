package account

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractThreeTextBinding

/**
 * A license row of SettingsAdapter (type 0): three texts filled in onBindViewHolder.
 */
class TextRowViewHolder(val binding: AbstractThreeTextBinding) : RecyclerView.ViewHolder(binding.root)
