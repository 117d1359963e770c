/*
 * Binds the popular section's one row to its inflated layout and owning adapter.
 */
package app.main

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressListBaseBinding

class HotHeaderViewHolder(val owner: HotSectionAdapter, val binding: ProgressListBaseBinding) : RecyclerView.ViewHolder(binding.root)
