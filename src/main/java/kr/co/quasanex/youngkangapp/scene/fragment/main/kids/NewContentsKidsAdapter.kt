/*
 * A RecyclerView adapter that shows a list of kids contents held in one ContentsResponse, one row
 * per item. setItems swaps in a new response and redraws every row, while removeItems reports the
 * removal of all current rows and then drops the data. Each row shows a cover, a content-type
 * label and a title, and sets a spoken label for accessibility. The item whose id is 0 acts as a
 * "more" entry: clicking it passes the current category to onCategory and logs an analytics event
 * named after kidsType. Any other item is passed to onItemClick. updateCurrentCategory and
 * kidsType are read only when a row is clicked or bound, so they should be set before that
 * happens.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsSectionBinding as ContentsKidsItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.R
class NewContentsKidsAdapter(
    private val context: Context,
    private val onItemClick: (Contents) -> Unit,
    private val onCategory: (Category?) -> Unit,
): RecyclerView.Adapter<NewContentsKidsAdapter.ViewHolder>() {

    private var contentData: ContentsResponse? = null
    fun getContentData() = contentData

    private var currentCategory: Category? = null

    var kidsType: Common.KidsType? = null

    /**
     * A null response or a null item list both give zero rows.
     */
    override fun getItemCount(): Int = contentData?.items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        contentData?.items?.get(position)?.let {
            holder.bind(it, position)
        }
    }

    fun removeItems() {
        val size = contentData?.items?.size ?: 0
        // The range covers rows 0 to size-1. For example, 5 items gives (0, 5). The data is
        // cleared only after this notification.
        notifyItemRangeRemoved(0, size)
        contentData = null
    }

    fun setItems(newItem: ContentsResponse?) {
        contentData = newItem
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    fun updateCurrentCategory(category: Category?) {
        this.currentCategory = category
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ContentsKidsItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ContentsKidsItemBinding):
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The cover view reads the item again by position from contentData. It is marked as the
         * last one when position equals size-1; with 4 items, that is position 3.
         */
        fun bind(item: Contents, position: Int) {
            binding.colum.run {
                setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.DEFAULT)
                val data = this@NewContentsKidsAdapter.contentData
                val contents = data?.items?.getOrNull(position)
                setContents(contents)

                // When the data or its item list is null, the row is never treated as last.
                val isLastIndex = data?.items?.let { position == it.size - 1 } ?: false
                setMoreView(isLastIndex)
            }

            binding.textViewContentType.run {
                visibility = View.VISIBLE
                text = item.service_type_title
            }
            binding.desc.run {
                text = item.title
            }

            // The last item is the "more" entry and shows no content type
            val isLastIndex = position == contentData?.items?.size?.minus(1)
            // This overrides the VISIBLE set above. If the item list is null, the comparison is
            // against null and is false, so the label stays visible.
            binding.textViewContentType.visibility = if (isLastIndex) View.GONE else View.VISIBLE

            binding.desc.setLines(2)
            binding.root.setOnClickListener {
                // An id of 0 marks the "more" entry. Every other id opens the item itself.
                when(item.id) {
                    0 -> {
                        onCategory.invoke(currentCategory)

                        val event = when (kidsType) {
                            // Without a kids type, the event is logged with an empty name.
                            null -> ""
                            Common.KidsType.CHILD -> "Main_k_new_baby_more_click"
                            Common.KidsType.CHILDREN -> "Main_k_new_child_more_click"
                        }
                        TrackingLogic.logAnalyticsLogEvent(
                            event,
                            mapOf("category_id" to currentCategory?.code)
                        )
                    }
                    else -> {
                        onItemClick.invoke(item)
                    }
                }
            }


            // This reads the visibility set just above, so it has to come after that line. When
            // the label is hidden, the prefix is empty and the spoken title starts with a space.
            val title1 = if (binding.textViewContentType.visibility == View.VISIBLE) "${item.service_type_title}," else ""
            val title = when(item.id) {
                0 -> {
                    // The "more" entry is announced with the current category's title, or with the
                    // fixed fallback text when no category is set.
                    itemView.context.getString(
                        R.string.more_category_format,
                        currentCategory?.title ?: "전체"
                    )
                }
                else -> {
                    "$title1 ${item.title}"
                }
            }
            // The root view gets the composed title as its spoken label and is announced as a
            // button.
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, title)
        }
    }
}
