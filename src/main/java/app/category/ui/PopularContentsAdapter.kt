/*
 * Shows a popular-contents ranking from one ContentsResponse. The first three rows are large
 * ranked covers, and each later row is a grid cell that pairs two items. Taps go to two
 * PopularCallback instances: onContentClick for an item, and onCategoryClick for a "see all" cell.
 * More pages are requested through sendMoreRequest, with at most 300 items in total. The response
 * is replaced through updateResponse, and the category and response can also be set from outside,
 * as PopularCallback does. Analytics event names depend on kidsType.
 */
package app.category.ui

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractTextWrapBinding
import app.databinding.ContentsCoverBaseBinding
import app.databinding.CoverGridBinding
import app.category.ui.ContentsResultCallback as PopularMoreRequestCallback
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class PopularContentsAdapter(
    val context: Context,
    val requestable: BaseFragment,
    val onContentClick: PopularCallback,
    val onCategoryClick: PopularCallback,
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * The selected category. It supplies the "see all" label, the category_id for more-click
     * logging and the category filter of page requests.
     */
    var category : Category? = null
    /**
     * The single source of rows. Items, hasNext and offset are all read from it, and null means no
     * rows.
     */
    var response: ContentsResponse? = null
    /**
     * Picks between the baby and child analytics event names.
     */
    var kidsType: Common.KidsType = Common.KidsType.CHILDREN

    /**
     * A more click logs only the current category code, which may be null. Any other click logs
     * the content's properties, using an empty ContentData when data is null.
     */
    private fun logItemClick(data: ContentData?, isMoreClick: Boolean = false) {
        if (isMoreClick) {
            val event = when (kidsType) {
                Common.KidsType.CHILD -> "Main_k_popular_baby_more_click"
                Common.KidsType.CHILDREN -> "Main_k_popular_child_more_click"
            }
            TrackingLogic.logAnalyticsLogEvent(event, mapOf("category_id" to category?.code))
        } else {
            val event = when (kidsType) {
                Common.KidsType.CHILD -> "Main_k_popular_baby_click"
                Common.KidsType.CHILDREN -> "Main_k_popular_child_click"
            }
            TrackingLogic.logAnalyticsLogEvent(event, TrackingLogic.getContentsProperties(data ?: ContentData()))
        }
    }

    /**
     * A null contents means the "see all" cell was tapped, so the current category is passed on
     * instead of an item.
     */
    private fun notifyContentClick(contents: Contents?) {
        if (contents == null) {
            onCategoryClick(category)
            return
        }
        onContentClick(contents)
    }

    /**
     * View types follow getMultiType: 0 inflates the large ranked cover and 1 inflates the
     * two-item grid row. Any other type throws.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            0 -> DataBindingUtil.inflate<ContentsCoverBaseBinding>(
                LayoutInflater.from(parent.context), R.layout.cell_content_hot_kids, parent, false
            ).root
            1 -> DataBindingUtil.inflate<CoverGridBinding>(
                LayoutInflater.from(parent.context), R.layout.cell_content_hot_vertical, parent, false
            ).root
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Reports response.hasNext. It is false when there is no response or when hasNext is null.
     */
    override fun isMore(): Boolean {
        var more = response?.hasNext
        more?.let {
            return it
        }

        return false
    }

    override fun getCreateView(parent: ViewGroup): View {
        return AbstractTextWrapBinding.inflate(LayoutInflater.from(parent.context), parent).root
    }

    /**
     * Rows 0, 1 and 2 are the ranked covers, and every later row is a grid row.
     */
    override fun getMultiType(position: Int): Int {
        return when(position) {
            0,
            1,
            2 -> 0
            else -> 1
        }
    }

    /**
     * Above three items, the three ranked rows are followed by two-item grid rows. For example, 9
     * items give 4 + 1 + 1 = 6 rows, and rows 3 to 5 show items 3–4, 5–6 and 7–8. 10 items give 5
     * + 0 + 2 = 7 rows, and the last row shows item 9 alone. With three or fewer items, each item
     * gets one ranked row.
     */
    override fun getOriginItemCount(): Int {
        var count = response?.items?.size ?: 0

        var ret = if (count > 3) {
            count.div(2) + (count.rem(2)) + (if (count.rem(2) != 0) 1 else 2)
        } else {
            count
        }

        return ret
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val viewType = getItemViewType(position)
        val context = context
        when (viewType) {
            0 -> {
                val binding = holder.typeBinding as? ContentsCoverBaseBinding
                binding?.let {
                    // The last row of the first section turns into the "see all" cell
                    val totalCount = response?.items?.let { items -> items.size - 1 } ?: 0

                    val captionText = it.captionText
                    val coverText = it.wrapTextView
                    val rootView = it.root
                    val imageView = it.coverView
                    val titleText = it.textViewContentType
                    val numberCircle = it.textViewRankBackground
                    val numberRect = it.textViewRank

                    // Texts are blanked and the content type is hidden, because a recycled holder
                    // may still show an earlier item.
                    if (position >= totalCount) {
                        numberRect.text = ""
                        numberCircle.text = ""
                        coverText.text = ""
                        captionText.text = ""

                        titleText.visibility = View.GONE

                        imageView.coverMaxSize = ContentsCoverHeightFixView.CoverMaxSize.BIG
                        // The image URL is cleared on whatever contents the cover view already
                        // holds, so no old image is drawn on the "see all" cell.
                        imageView.contents?.cover_image_info?.url = null
                        imageView.isMoreView = true

                        rootView.setOnClickListener {
                            notifyContentClick(null)
                            logItemClick(null, true)
                        }

                        AccessibilityHelper.initAccessibilityTypeButton(rootView, "${category?.title ?: "전체"} ${context.getString(R.string.accessibility_see_all)}")
                    } else {
                        val content = response?.items?.get(position)
                        captionText.text = content?.titleWithImage(context)

                        titleText.visibility = View.VISIBLE
                        // Both rank views stay hidden when there is no content or when the item is
                        // itself a "more" entry.
                        numberRect.visibility = if (content != null && !content.isMore()) View.VISIBLE else View.GONE
                        numberCircle.visibility = if (content == null || content.isMore()) View.GONE else View.VISIBLE


                        // Only positions 0 to 2 reach this branch, so they get three different
                        // colors for the circle rank text.
                        val numberColor = when(position) {
                            0 -> R.color.textLinkBlue
                            1 -> R.color.line
                            2 -> R.color.textHint
                            3 -> R.color.transparent
                            else -> R.color.transparent
                        }

                        // Ranks are 1-based: row 0 shows "1".
                        numberRect.text = (position + 1).toString()
                        numberCircle.text = (position + 1).toString()

                        numberCircle.setTextColor(ContextCompat.getColor(context, numberColor))
                        // The rectangle rank is drawn as an outline with a 4 px stroke instead of
                        // as filled text.
                        numberRect.paint.style = Paint.Style.STROKE
                        numberRect.paint.strokeWidth = 4f

                        titleText.text = content?.service_type_title
                        coverText.text = content?.author_name ?: ""

                        imageView.coverMaxSize = ContentsCoverHeightFixView.CoverMaxSize.BIG
                        imageView.contents = content
                        rootView.setOnClickListener {
                            notifyContentClick(content)
                            logItemClick(content)
                        }

                        val innerCard = it.constraintLayoutRoot
                        val itemParams = innerCard.layoutParams as ConstraintLayout.LayoutParams
                        // The third ranked card gets a 40 dp end margin, and the others get 8 dp.
                        itemParams.marginEnd = DPIUtil.shared.dp2px(if (position == 2) 40f else 8f).toInt()
                        innerCard.layoutParams = itemParams

                        val desc = if (content?.isMore() == true) {
                            "${category?.title ?: "전체"} ${context.getString(R.string.accessibility_see_all)}"
                        } else {
                            "${position + 1}, ${content?.service_type_title}, ${content?.title}, ${content?.author_name}"
                        }

                        AccessibilityHelper.initAccessibilityTypeButton(rootView, desc)
                    }
                }
            }
            1 -> {
                val binding = holder.typeBinding as? CoverGridBinding

                binding?.run {
                    val list = response?.items
                    // Each grid row shows two items after the first three ranked ones
                    val count = position * 2
                    val item1 = list?.getOrNull(count - 3)

                    // The first cell stays hidden for a missing item or an id of 0, until the
                    // isMore check further down.
                    constraintLayoutContent1.visibility = (if (item1 != null && item1.id != 0) View.VISIBLE else View.GONE)
                    // Views are rebound only when an item exists at that index. Otherwise they
                    // keep their recycled contents, inside a hidden container.
                    if ((list?.size ?: 0) > count - 3) {
                        titleFive.text = item1?.titleWithImage(context)
                        // The label count - 2 is the 1-based rank of the item at index count - 3.
                        titleThree.text = "${count - 2}"
                        captionOne.text = item1?.author_name ?: ""
                        coverOne.gravity = Gravity.TOP
                        coverOne.coverMaxSize = ContentsCoverHeightFixView.CoverMaxSize.SMALL

                        coverOne.contents = item1
                        textViewContentType1.text = item1?.service_type_title
                        constraintLayoutContent1.setOnClickListener {
                            notifyContentClick(item1)
                        }

                        val desc = if (item1?.isMore() == true) {
                            "${category?.title ?: "전체"} ${context.getString(R.string.accessibility_see_all)}"
                        } else {
                            "${count - 2}, ${item1?.service_type_title}, ${item1?.title}, ${item1?.author_name}"
                        }

                        AccessibilityHelper.initAccessibilityTypeButton(constraintLayoutContent1, desc)
                    }

                    val item2 = list?.getOrNull(count - 2)

                    // The second cell follows the same rules, using index count - 2 and rank count
                    // - 1.
                    constraintLayoutContent2.visibility = (if (item2 != null && item2.id != 0) View.VISIBLE else View.GONE)
                    if ((list?.size ?: 0) > count - 2) {
                        titleSix.text = item2?.titleWithImage(context)
                        titleFour.text = "${count - 1}"
                        captionTwo.text = item2?.author_name ?: ""

                        coverTwo.gravity = Gravity.TOP
                        coverTwo.coverMaxSize = ContentsCoverHeightFixView.CoverMaxSize.SMALL

                        coverTwo.contents = item2
                        textViewContentType2.text = item2?.service_type_title
                        constraintLayoutContent2.setOnClickListener {
                            notifyContentClick(item2)
                        }

                        val desc = if (item2?.isMore() == true) {
                            "${category?.title ?: "전체"} ${context.getString(R.string.accessibility_see_all)}"
                        } else {
                            "${count - 1}, ${item2?.service_type_title}, ${item2?.title}, ${item2?.author_name}"
                        }

                        AccessibilityHelper.initAccessibilityTypeButton(constraintLayoutContent2, desc)
                    }


                    // A "more" entry is shown even if its id is 0. It gets the more-style cover,
                    // and its info panel is hidden.
                    if (item1?.isMore() == true) constraintLayoutContent1.visibility = View.VISIBLE
                    constraintLayoutInfo1.visibility = if (item1 != null && !item1.isMore()) View.VISIBLE else View.GONE
                    coverOne.isMoreView = item1?.isMore() == true

                    if (item2?.isMore() == true) constraintLayoutContent2.visibility = View.VISIBLE
                    constraintLayoutInfo2.visibility = if (item2 != null && !item2.isMore()) View.VISIBLE else View.GONE
                    coverTwo.isMoreView = item2?.isMore() == true

                    // Both rank labels get a 2 dp bottom padding when either content type label is
                    // visible. Otherwise their padding is left as it was.
                    if (textViewContentType1.visibility == View.VISIBLE) {
                        titleThree.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
                        titleFour.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
                    } else if (textViewContentType2.visibility == View.VISIBLE) {
                        titleThree.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
                        titleFour.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
                    }
                }
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }

        // The vertical offset is reset on every bind, so a reused holder sits at its resting
        // position.
        holder.itemView.translationY = 0f
    }

    override fun sendMoreRequest(position: Int) {
        val request = APIContents.Request()
        request.sort = Common.SearchSortType.DAILY_HOT
        // Paging continues from the offset of the last response, and starts at 0 when there is
        // none.
        request.offset = response?.offset ?: 0

        // At most 300 items are loaded in total
        val needCount = 300 - (response?.items?.size ?: 0)
        // The limit is lowered only when fewer than its default remain under the 300 cap. For
        // example, with 290 items loaded, needCount is 10, so a larger default limit becomes 10.
        request.limit = if (needCount < request.limit) {
            300 - (response?.items?.size ?: 0)
        } else {
            request.limit
        }
        request.category = category?.code
        request.main = true

        // The result callback gets this adapter and the requesting position, so it can merge the
        // page into this adapter.
        val callback = PopularMoreRequestCallback(this, position)
        request.send(requestable, callback)
    }

    /**
     * Replaces the whole response, so every row is refreshed.
     */
    fun updateResponse(response: ContentsResponse?) {
        // notifyDataSetChanged comes after the assignment, so the row count is recomputed from the
        // new items.
        this.response = response
        notifyDataSetChanged()
    }
}
