/*
 * Lists curated kids contents, each row showing a title with an image, an optional coming-soon
 * label and the content view. A full list is swapped in through setItems, which redraws every row;
 * a null list shows none. A tap on a row passes its ContentData to the click callback.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsSectionBinding as ContentsKidsItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class CurationContentsKidsAdapter(
    private val context: Context,
    private val onItemClick: (ContentData) -> Unit
) : RecyclerView.Adapter<CurationContentsKidsAdapter.ViewHolder>() {

    private var contentList: List<ContentData>? = null

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = contentList?.size ?: 0

    inner class ViewHolder(private val binding: ContentsKidsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ContentData, position: Int) {
            binding.apply {
                // The title text is built by the item itself, using the row's context.
                textViewTitle.text = item.titleWithImage(itemView.context)
                textViewComingSoon.text = item.coming_soon
                // INVISIBLE rather than GONE keeps the label's space, so row layout does not shift
                // between items with and without a label.
                textViewComingSoon.visibility =
                    if (!item.coming_soon.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                contentsView.setContents(item)
                // The whole row is the tap target, not just the title or content view.
                itemView.setOnClickListener {
                    onItemClick.invoke(item)
                }
                // The row is announced as a button whose label reads the coming-soon text first,
                // then the title.
                AccessibilityHelper.initAccessibilityTypeButton(
                    root,
                    "${textViewComingSoon.text}, ${textViewTitle.text}"
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ContentsKidsItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds nothing for a position that has no item.
        contentList?.get(position)?.let { holder.bind(it, position) }
    }

    fun setItems(newItems: List<ContentData>?) {
        contentList = newItems
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }
}
