/*
 * Shows a list of content cards from a ContentsResponse in a RecyclerView. A tap goes either to an
 * item callback or to a category "more" callback. The host replaces the whole list with setItems
 * or clears it with removeItems. The context that a tap reads is set through updateCurrentCategory
 * and the public kidsType and mainTabType fields. Each bind reads the shared contentData by
 * position, marks the last row with the more view, and builds an accessibility label.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import app.databinding.CardProgressItem as NewContentsBinding
import kr.co.quasanex.youngkangapp.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.RecommendTabType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class NewContentsAdapter(
    private val context: Context,
    private val onItemClick: (Contents) -> Unit,
    private val onCategory: (Category?) -> Unit
) : RecyclerView.Adapter<NewContentsAdapter.ViewHolder>() {

    /**
     * Changed only through setItems and removeItems, and read by getItemCount and bind, so a null
     * response or null item list shows zero rows.
     */
    var contentData: ContentsResponse? = null
        private set
    private var currentCategory: Category? = null
    var kidsType: Common.KidsType? = null
    var mainTabType: Common.MainTabType? = null
    private var recommendTabType: Common.RecommendTabType? = null

    override fun getItemCount() = contentData?.items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns without binding when the response or its item list is null.
        val itemData = contentData?.items?.get(position) ?: return
        holder.bind(itemData, position)
    }

    fun removeItems() {
        // The count is taken before contentData is cleared, so the removed range matches the rows
        // still shown; for example, 5 items gives notifyItemRangeRemoved(0, 5).
        val currentItemsCount: Int = contentData?.items?.size ?: 0
        notifyItemRangeRemoved(0, currentItemsCount)
        contentData = null
    }

    fun setItems(newItem: ContentsResponse?, recommendTabType: Common.RecommendTabType?) {
        contentData = newItem
        this.recommendTabType = recommendTabType

        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Only stores the category without notifying. Click handlers read it at tap time, but the
     * accessibility text uses the value from the last bind.
     */
    fun updateCurrentCategory(category: Category?) {
        currentCategory = category
    }

    inner class ViewHolder(private val binding: NewContentsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Contents, position: Int) {
            with(binding) {
                contentsCover.setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.DEFAULT)
                contentsCover.apply {
                    setContents(contentData?.items?.getOrNull(position))
                    // The more view is on only for the last index; with 10 items only position 9
                    // gets it.
                    setMoreView(contentData?.items?.let { position == it.size - 1 } == true)
                }

                textViewTitle.text = item.title

                // The type label is shown only on the KIDS recommend tab and only when the item
                // code is non-empty.
                textViewContentType.visibility =
                    if (recommendTabType == RecommendTabType.KIDS && item.code.isNotEmpty()) View.VISIBLE else View.GONE
                // The label text is chosen from con_class values 1 and 2, with any other value
                // using the default string; it is set even when the label is hidden.
                textViewContentType.text = when (item.con_class) {
                    1 -> itemView.context.getString(R.string.contentClassOneLabel)
                    2 -> itemView.context.getString(R.string.contentClassTwoLabel)
                    else -> itemView.context.getString(R.string.contentClassDefaultLabel)
                }

                root.setOnClickListener {
                    // An id of 0 marks the "more" entry, which opens the current category instead
                    // of the item.
                    if (item.id != 0) {
                        onItemClick(item)
                    } else {
                        onCategory(currentCategory)
                        // When no branch below assigns a name, for example RECOMMEND with
                        // WEBNOVEL, the name stays empty and is still passed to the logger.
                        var logEventName = ""
                        // The tab fields are read when the tap happens, not at bind time, so
                        // changes made after binding still apply.
                        when (mainTabType) {
                            MainTabType.RECOMMEND -> when (recommendTabType) {
                                RecommendTabType.KIDS -> when (kidsType) {
                                    KidsType.CHILD -> logEventName = "Main_r_new_baby_more_click"
                                    KidsType.CHILDREN -> logEventName = "Main_r_new_child_more_click"
                                    null -> {}
                                }
                                RecommendTabType.EBOOK -> logEventName = "Main_r_new_ebook_more_click"
                                RecommendTabType.AUDIOBOOK -> logEventName = "Main_r_new_audio_more_click"
                                RecommendTabType.WEBNOVEL,
                                RecommendTabType.KLASS,
                                RecommendTabType.ALL,
                                null -> {}
                            }
                            MainTabType.EBOOK -> logEventName = "Main_e_new_more_click"
                            MainTabType.AUDIOBOOK -> logEventName = "Main_a_new_more_click"
                            MainTabType.KLASS -> logEventName = "Main_c_new_more_click"
                            else -> {}
                        }
                        // category_id carries the current category code, which is null when no
                        // category has been set.
                        TrackingLogic.logAnalyticsLogEvent(logEventName, mapOf("category_id" to currentCategory?.code))
                    }
                }

                // This relies on the visibility set above, so it must run after that assignment.
                val contentTypeDescription = if (textViewContentType.isVisible) "${item.service_type_title}," else ""
                AccessibilityHelper.initAccessibilityTypeButton(
                    root,
                    if (item.id == 0) itemView.context.getString(R.string.moreContentsDescriptionFormat, currentCategory?.title ?: "전체")
                    else "$contentTypeDescription ${item.title}"
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's own context rather than the parent's.
        val inflater = LayoutInflater.from(context)
        val binding = NewContentsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
