/*
 * Shows the contents of one category as cover cards. The parent adapter sets contentsResponse and
 * recommendTabType and then notifies, so rows are bound only from those fields. Each row gets a
 * cover, a title, an optional content-type label, a click listener and an accessibility label. The
 * row count follows the size of the items list.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kr.co.quasanex.youngkangapp.R
import app.databinding.CoverHeightBaseBinding
import app.main.click.ActionClickListener
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.RecommendTabType
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class ContentsAdapter2(
        val context: Context,
        val onItemClick: CategoryEventHandler,
        val onMoreClick: CategoryEventHandler
) : RecyclerView.Adapter<ViewHolder>() {
    var contentsResponse: ContentsResponse? = null
    var category: Category? = null
    var mainTabType: Common.MainTabType? = null
    var recommendTabType: Common.RecommendTabType? = null
    var kidsType: Common.KidsType? = null

    override fun getItemCount(): Int {
        // A null response or a null items list gives zero rows.
        return contentsResponse?.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as ItemViewHolder).apply {
            val contents = contentsResponse?.items?.get(position)
            // A null item at this position skips all of the binding below.
            if(contents != null) {
                binding.coverView.apply {
                    setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.DEFAULT)
                    setContents(contentsResponse?.items?.let { it.getOrNull(position) })
                    // Only the last position is flagged as the more view. With 5 items, only
                    // position 4 is flagged, which after showContents is the empty Contents
                    // appended as the more entry.
                    setMoreView(contentsResponse != null && contentsResponse?.items != null && position == contentsResponse!!.items!!.size -1)
                }

                binding.dateView.text = contents.title

                binding.textViewContentType.apply {
                    // The type label is shown only on the KIDS recommend tab and only for items
                    // whose code is not empty; otherwise it is GONE.
                    visibility = if(recommendTabType == RecommendTabType.KIDS && contents.code.isNotEmpty()) View.VISIBLE else View.GONE
                    // A con_class of 1, 2 or 3 selects the cartoon, book or movie label, and any
                    // other value also falls back to the movie label.
                    text = when(contents.con_class) {
                        1 -> itemView.context.getString(R.string.title_cartoon)
                        2 -> itemView.context.getString(R.string.title_book)
                        3 -> itemView.context.getString(R.string.title_movie)
                        else -> itemView.context.getString(R.string.title_movie)
                    }
                }

                binding.root.apply {
                    // An item with id 0 is announced as the more card, using the category title or
                    // the fixed fallback string when there is no category. Any other item is
                    // announced by its title, prefixed with service_type_title only when the type
                    // label above is visible.
                    val screenReaderString = if(contents.id == 0) itemView.context.getString(R.string.more_contents, category?.title ?: "전체") else (if(binding.textViewContentType.visibility == View.VISIBLE) "${contents.service_type_title}," else "") + " " + contents.title
                    // The click is handed to ActionClickListener with the code 4, this row's
                    // contents and this adapter.
                    setOnClickListener(ActionClickListener(
                        4,
                        contents,
                        this@ContentsAdapter2
                    ))
                    AccessibilityHelper.initAccessibilityTypeButton(this, screenReaderString)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val from = LayoutInflater.from(context)
        // The cell_curation layout is inflated without attaching it to the parent, since
        // RecyclerView attaches rows itself. The non-null assertion throws if inflation yields no
        // binding.
        val binding = DataBindingUtil.inflate<CoverHeightBaseBinding>(from, R.layout.cell_curation, parent, false)!!
        return ItemViewHolder(this, binding)
    }
}
