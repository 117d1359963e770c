/*
 * Binds each item of a ContentsResponse into a cell with a cover, a service-type label and a
 * two-line title. The last item acts as a "more" cell: its cover gets a more view and its type
 * label is hidden. Clicks go through ActionClickListener. The accessibility label combines the
 * type and title, or, for an item with id 0, uses a "more" description that names the category. A
 * null response or null item list gives zero rows.
 */
package app.category.ui

import android.content.Context
import app.category.ui.ContentsCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.CoverHeightTextBinding
import app.main.click.ActionClickListener
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class ContentsAdapter(
        val context: Context,
        val onContentClick: ContentsCallback,
        val onMoreClick: ContentsCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var contents: ContentsResponse? = null
    var category: Category? = null
    var kidsType: Common.KidsType? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: CoverHeightTextBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_curation_kids, parent, false)
        return ContentsViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContentsViewHolder
        val content = contents?.items?.get(position) ?: return
        val v = viewHolder.itemView
        val binding = viewHolder.binding
        binding.coverView.apply {
            setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.DEFAULT)
            // getOrNull at the same position returns the same item as content.
            setContents(viewHolder.owner.contents?.items?.getOrNull(position))
            // This is true only when the list is non-null and position is its last index. For
            // example, with 5 items only position 4 gets the more view.
            setMoreView(viewHolder.owner.contents?.items.let { it != null && position == it.size - 1 })
        }

        var textVisibility = View.VISIBLE
        binding.textViewContentType.apply {
            visibility = View.VISIBLE
            text = content.service_type_title
            // The same last-item test hides the label, and textVisibility records that for the
            // accessibility prefix below.
            if (viewHolder.owner.contents?.items.let { it != null && position == it.size - 1 }) {
                visibility = View.GONE
                textVisibility = View.GONE
            }
        }
        binding.thirdTextView.apply {
            text = content.title
            // Fixing the title at two lines keeps cells the same height whatever the title length.
            setLines(2)
        }
        val onClickListener = ActionClickListener(16, content, viewHolder.owner)
        val itemView = binding.root
        itemView.setOnClickListener(onClickListener)

        // The "type," prefix is added only when the label is visible. For example, type "Video"
        // and title "X" give "Video, X", and the last cell gives " X".
        val prefix = if (textVisibility == View.VISIBLE) {
            content.service_type_title + ","
        } else {
            ""
        }
        // Items with id 0 use the more-button description. It takes the category title, or the
        // literal fallback when there is no category or title.
        AccessibilityHelper.initAccessibilityTypeButton(
                itemView,
                if (content.id == 0)
                v.context.getString(
                        R.string.contents_more_button_description,
                        viewHolder.owner.category?.title ?: "전체"
                )
                else "$prefix ${content.title}")
    }

    override fun getItemCount(): Int {
        return contents?.items?.size ?: 0
    }
}
