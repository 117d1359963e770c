/*
 * Holds a progress-list row binding along with the MainPageAdapter that owns it.
 */
package app.main

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressListBaseBinding

class MainHeaderHolder(val owner: MainPageAdapter, val binding: ProgressListBaseBinding) :
    RecyclerView.ViewHolder(binding.root)
