/*
 * Lists the contents of one curation package, one row per ContentData, each showing a title, an
 * optional coming-soon line and a content view. setItems replaces the whole list at once, and each
 * row passes its clicks to the constructor callback. Each row also gets an accessibility label
 * made of the title and, when a coming-soon string is present, a spoken form of its date built by
 * getDateForAccessibility.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurationItemBinding3 as CurationContentsBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class CurationContentsAdapter constructor(
    private val context: Context,
    private val onItemClick: (ContentData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var contentList: List<ContentData>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CurationContentsBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is bound while the list is null.
        contentList?.get(position)?.let { (holder as ViewHolder).bind(it, position) }
    }

    override fun getItemCount() = contentList?.size ?: 0

    fun setItems(newItems: List<ContentData>?) {
        // Removal of all old rows is announced before the swap and insertion of all new rows after
        // it, so each notice matches what getItemCount returns at that moment; a null list counts
        // as zero.
        notifyItemRangeRemoved(0, contentList?.size ?: 0)
        contentList = newItems
        notifyItemRangeInserted(0, newItems?.size ?: 0)
    }

    inner class ViewHolder(private val binding: CurationContentsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ContentData, position: Int) = with(itemView) {
            item.let {
                binding.titleText.text = it.titleWithImage(context)
                binding.comingSoonText.text = it.coming_soon
                binding.comingSoonText.visibility =
                    if (it.coming_soon.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.contentView.setContents(it)
                this.setOnClickListener { onItemClick(item) }

                // A null coming_soon gives an empty date, and an empty one passes through the
                // parser unchanged; either way the label ends in a comma after the title.
                val date =
                    if (item.coming_soon != null) getDateForAccessibility(item.coming_soon) else ""
                AccessibilityHelper.initAccessibilityTypeButton(
                    binding.root,
                    "${binding.titleText.text}, $date"
                )
            }

        }
    }

    // Turns a "month.day ..." date into spoken text; falls back to the raw string.
    private fun getDateForAccessibility(dateString: String): String {
        // For "3.15 10:00", the part before the first space is "3.15", which splits into month 3
        // and day 15; text without a leading number pair, such as "soon", comes back unchanged.
        val seperatedStrings = dateString.substringBefore(" ").split(".")
        val month = seperatedStrings.getOrNull(0)?.toIntOrNull()
        val day = seperatedStrings.getOrNull(1)?.toIntOrNull()
        return if (month != null && day != null) {
            "${month}월 ${day}일 공개"
        } else dateString

    }
}
