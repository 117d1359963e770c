/*
 * Adapter for a RecyclerView or pager that shows one image per item from a fixed list of drawable
 * resource ids. Each holder inflates the item layout once, and bind only swaps the image. The list
 * is never changed after construction, so item count and positions stay fixed.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageBinding3 as ItemLibraryTutorialBinding

class LibraryTutorialAdapter(private val items: List<Int>) :
    RecyclerView.Adapter<LibraryTutorialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLibraryTutorialBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position must be below items.size, which getItemCount reports.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemLibraryTutorialBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(imageRes: Int) {
            binding.image.setImageResource(imageRes)
        }
    }
}
