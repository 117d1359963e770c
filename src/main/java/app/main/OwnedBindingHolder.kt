/*
 * Holds a tab list row's binding together with the optional ActivityTabAdapter that owns it.
 */
package app.main

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TabListBinding

internal class OwnedBindingHolder @JvmOverloads constructor(
    val owner: ActivityTabAdapter?,
    val binding: TabListBinding
) : RecyclerView.ViewHolder(binding.root) {
}
