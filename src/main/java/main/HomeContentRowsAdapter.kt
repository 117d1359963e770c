/*
 * Shows one list of contents in a RecyclerView, with the same row binding at every position, and
 * redraws the whole list whenever the list is replaced.
 */
package main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurationItemBinding3
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.connection.model.ContentData

/**
 * A home tab section of content rows (cover and title); a row's tap opens the content through the
 * tab that hosts the section.
 */
abstract class HomeContentRowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: HomeTabFragment? = null

    /**
     * Only assigning a new list redraws the rows.
     */
    var items: List<ContentData> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowHolder(CurationItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder makes only RowHolder, whatever the view type.
        val binding = (holder as RowHolder).binding
        binding.titleText.text = item.titleWithImage(binding.root.context)
        binding.contentView.setContents(item)
        // The listener is read when the row is tapped, not when it is bound, so a host set later
        // still gets the tap; while it is null, taps do nothing.
        binding.root.setOnClickListener { listener?.openContentDetail(item) }
    }

    class RowHolder(val binding: CurationItemBinding3) : RecyclerView.ViewHolder(binding.root)
}
