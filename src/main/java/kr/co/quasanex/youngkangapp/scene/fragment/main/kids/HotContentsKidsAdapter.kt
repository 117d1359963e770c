/*
 * Shows a ranked list of popular contents in a RecyclerView: the first three rows are large rank
 * cells for items 0 to 2, and each later row shows two smaller items side by side. setContentItems
 * installs the first page, and sendMoreRequest fetches further pages sorted by daily popularity
 * into the shared contentData. Paging stops when a page comes back short or the list nears 300
 * items, and then a Contents marked isMore is appended as a trailing "more" entry.
 * getOriginItemCount and getMultiType map the item list onto row positions, and the bind methods
 * turn each row into views, click handlers, accessibility labels and analytics events.
 * currentCategory, set through updateCurrentCategory, feeds the request filter, the "more" labels
 * and the logged category id.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.TextWrapBinding as CellContentHotBinding
import app.databinding.CurationDetailBinding as CellContentHotKidsBinding
import app.databinding.ContentsCoverBinding2 as CellRankHotBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.R
/**
 * onItemClick receives a tapped content, and onCategory receives the current category when a
 * "more" cell with no content behind it is tapped.
 */
class HotContentsKidsAdapter(
    private val context: Context,
    private val requestable: Requestable,
    private val onItemClick: (Contents) -> Unit,
    private val onCategory: (Category?) -> Unit
) : WelaaaRecyclerViewAdapter<CellRankHotBinding>() {

    /**
     * Holds the paging offset, the hasNext flag and the item list, all mutated in place by
     * sendMoreRequest; while it is null a successful response changes nothing, because every
     * update goes through safe calls.
     */
    private var contentData: ContentsResponse? = null
    private var currentCategory: Category? = null

    /**
     * Only picks which analytics event names eventContentClick logs.
     */
    var kidsType: Common.KidsType = Common.KidsType.CHILDREN

    override fun sendMoreRequest(position: Int) {
        val request = APIContents.Request()
        request.sort = Common.SearchSortType.DAILY_HOT
        // The offset comes from the stored response, so the first extra page starts wherever
        // setContentItems left it.
        request.offset = contentData?.offset ?: 0
        // Caps the page so the list never asks past MAX_LIST; for example, with 290 items held the
        // remaining room is 10, so a larger default limit is cut down to 10.
        request.limit = if (MAX_LIST - (contentData?.items?.size ?: 0) < request.limit)
            MAX_LIST - (contentData?.items?.size ?: 0) else request.limit
        request.category = currentCategory?.code
        request.main = true
        request.send(requestable, object : APIClient.Result<ContentsResponse?> {
            override fun onSuccess(code: Int, response: ContentsResponse?) {
                response ?: return
                // The offset always moves by LIST_SIZE, not by how many items came back; for
                // example, 0 becomes 20.
                contentData?.offset = (if (contentData != null) contentData?.offset!! else 0) + LIST_SIZE
                // Evaluated before the new items are appended, so the 300 check uses the old
                // count; a full page of 20 while holding 260 items keeps hasNext true, and a page
                // of 12 makes it false.
                contentData?.hasNext = response.items?.size ?: 0 >= LIST_SIZE && (contentData?.items?.size
                    ?: 0) < MAX_LIST
                contentData?.items?.addAll(response.items ?: ArrayList())
                // Drops every entry whose code is empty, including any blank rows the response
                // carried.
                contentData?.items?.removeAll { it.code.isEmpty() }
                if (contentData?.hasNext == false) {
                    // When paging ends, a Contents flagged isMore is added last, and the bind
                    // methods render it as the "more" cell.
                    contentData?.items?.add(Contents(isMore = true))
                }
                // Passes the position that triggered the load on to callDiff.
                callDiff(position)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    override fun onBindHolder(holder: BindingViewHolder<CellRankHotBinding>, position: Int) {
        when (getItemViewType(position)) {
            TYPE_RANK -> bindRank(holder.typeBinding as? CellRankHotBinding, position)
            // Rows after the three rank cells show two items each, starting at item 3
            TYPE_CONTENT -> bindContent(holder.typeBinding as? CellContentHotKidsBinding, (2 * position) - 3)
            else -> throw IllegalArgumentException("Invalid view type")
        }
        // Clears any vertical offset left on a recycled row, so it always binds at its resting
        // place.
        holder.itemView.translationY = 0F
    }

    /**
     * For more than 3 items there are three rank rows plus one row per pair of the rest; for
     * example, 10 items gives 5 + 0 + 2 = 7 rows (items 3 to 9 need 4 pair rows), and 11 items
     * gives 5 + 1 + 1 = 7. With 3 or fewer items, every item is a rank row.
     */
    override fun getOriginItemCount(): Int {
        val size = contentData?.items?.size ?: 0
        if (size > 3) {
            val half = size / 2
            val mod = size % 2
            return (half + mod + if (mod == 0) 2 else 1)
        }
        return size
    }

    /**
     * Positions 0 to 2 are rank cells; every later position is a two-item row, matching the 2 *
     * position - 3 index used in onBindHolder.
     */
    override fun getMultiType(position: Int): Int {
        return when (position) {
            0, 1, 2 -> TYPE_RANK
            else -> TYPE_CONTENT
        }
    }

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            TYPE_RANK -> CellRankHotBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            TYPE_CONTENT -> CellContentHotKidsBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return CellContentHotBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }

    fun setContentItems(newItems: ContentsResponse?) {
        this.contentData = newItems
        // The whole list is replaced, so every row is refreshed.
        this.notifyDataSetChanged()
    }

    /**
     * Notifies a removal sized by the item count, then clears the data so the row count becomes 0
     * and isMore turns false.
     */
    fun removeItems() {
        val size = contentData?.items?.size ?: 0
        notifyItemRangeRemoved(0, size)
        this.contentData = null
    }

    fun updateCurrentCategory(category: Category?) {
        currentCategory = category
    }

    /**
     * With no data loaded this reports no further pages.
     */
    override fun isMore(): Boolean = contentData?.hasNext ?: false

    private fun bindRank(binding: CellRankHotBinding?, position: Int) {
        binding ?: return
        // The last item index that falls on a rank row is drawn as the "more" cell; for example,
        // with 3 items, positions 0 and 1 get ranks and position 2 becomes the "more" cell.
        val size = (contentData?.items?.size ?: 0) - 1
        if (position >= size) {
            bindMoveRank(binding)
            return
        }
        val data = contentData?.items?.get(position)
        binding.titleText.text = data?.titleWithImage(context)
        binding.textViewContentType.visibility = View.VISIBLE
        // The rank number and its background are hidden for the isMore sentinel and for a missing
        // item.
        binding.wrapTextView.visibility = if (data?.isMore == false) View.VISIBLE else View.GONE
        binding.textViewRankBackground.visibility = if (data?.isMore == false) View.VISIBLE else View.GONE
        binding.wrapTextView.text = (position + 1).toString()
        binding.textViewRankBackground.text = (position + 1).toString()
        binding.textViewRankBackground.setTextColor(
            ContextCompat.getColor(
                context,
                when (position) {
                    0 -> R.color.rank1
                    1 -> R.color.rank2
                    2 -> R.color.rank3
                    else -> R.color.rankOther
                }
            )
        )
        // The rank digit in wrapTextView is drawn as a 4-pixel outline over the coloured digit
        // behind it.
        binding.wrapTextView.paint.style = Paint.Style.STROKE
        binding.wrapTextView.paint.strokeWidth = 4f
        binding.textViewContentType.text = data?.service_type_title
        binding.textViewAuthor.text = data?.author_name ?: ""
        binding.coverView.apply {
            setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.BIG)
            setContents(data)
        }

        // A non-null item goes to onItemClick; the event is logged as a "more" click only for the
        // sentinel.
        binding.root.setOnClickListener {
            onCategory(data)
            eventContentClick(data, data?.isMore == true)
        }
        binding.rootLayout.layoutParams = (binding.rootLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The third rank cell gets a wider end margin (40dp against 8dp), since it is the last
            // cell in the rank group.
            marginEnd = DPIUtil.shared.dp2px(if (position == 2) 40f else 8f).toInt()
        }

        // Without a current category, a fixed fallback label is used before the "more" text.
        val rankDescription =
            if (data?.isMore == true) "${currentCategory?.title ?: "\uc804\uccb4"} ${context.getString(R.string.more)}" else "${position + 1}, ${data?.service_type_title}, ${data?.title}, ${data?.author_name}"
        AccessibilityHelper.initAccessibilityTypeButton(binding.root, rankDescription)
    }

    private fun bindMoveRank(binding: CellRankHotBinding) {
        binding.wrapTextView.text = ""
        binding.textViewRankBackground.text = ""
        binding.textViewAuthor.text = ""
        binding.titleText.text = ""
        binding.textViewContentType.visibility = View.GONE
        binding.coverView.apply {
            setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.BIG)
            // Clears the cover image URL of whatever contents the recycled cover view still holds,
            // before it is switched into its "more" look.
            this.contents?.cover_image_info?.url = null
            setMoreView(true)
        }
        // Passing null sends currentCategory to the category callback.
        binding.root.setOnClickListener { onCategory(null) }

        val rankDescription =
            "${currentCategory?.title ?: "\uc804\uccb4"} ${context.getString(R.string.more)}"
        AccessibilityHelper.initAccessibilityTypeButton(binding.root, rankDescription)
    }

    private fun bindContent(binding: CellContentHotKidsBinding?, position: Int) {
        binding ?: return
        val size = contentData?.items?.size ?: 0

        // getOrNull keeps the index from 2 * position - 3 in range; past the end, the half is
        // simply hidden.
        val data1 = contentData?.items?.getOrNull(position)
        // An item with id 0 is hidden here, and the isMore check further down makes the sentinel
        // visible again.
        binding.rootLayout.visibility =
            if (data1 == null || data1.id == 0) View.GONE else View.VISIBLE
        // Texts and listeners are bound only for real indexes, so a missing second half keeps
        // whatever was set on that view before.
        if (position < size) {
            binding.titleText.text = data1?.titleWithImage(context)
            binding.wrapTextView.text = (position + 1).toString()
            binding.textViewAuthor1.text = data1?.author_name ?: ""
            binding.coverView.apply {
                setGravity(Gravity.TOP)
                setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.SMALL)
                setContents(data1)
            }

            binding.textViewContentType1.text = data1?.service_type_title
            binding.rootLayout.setOnClickListener {
                onCategory(if (data1?.isMore == true) null else data1)
                eventContentClick(data1, data1?.isMore == true)
            }

            val contentDescription1 =
                if (data1?.isMore == true) "${currentCategory?.title ?: "\uc804\uccb4"} ${context.getString(R.string.more)}" else "${position + 1}, ${data1?.service_type_title}, ${data1?.title}, ${data1?.author_name}"
            AccessibilityHelper.initAccessibilityTypeButton(binding.rootLayout, contentDescription1)
        }

        // The right-hand half shows the next item, numbered position + 2.
        val data2 = contentData?.items?.getOrNull((position + 1))
        binding.constraintLayoutContent2.visibility =
            if (data2 == null || data2.id == 0) View.GONE else View.VISIBLE
        if ((position + 1) < size) {
            binding.textViewTitle2.text = data2?.titleWithImage(context)
            binding.textViewIndex2.text = (position + 2).toString()
            binding.textViewAuthor2.text = data2?.author_name ?: ""
            binding.contentsCover2.apply {
                setGravity(Gravity.TOP)
                setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.SMALL)
                setContents(data2)
            }

            binding.textViewContentType2.text = data2?.service_type_title
            binding.constraintLayoutContent2.setOnClickListener {
                onCategory(if (data2?.isMore == true) null else data2)
                eventContentClick(data2, data2?.isMore == true)
            }

            val contentDescription2 =
                if (data2?.isMore == true) "${currentCategory?.title ?: "\uc804\uccb4"} ${context.getString(R.string.more)}" else "${position + 2}, ${data2?.service_type_title}, ${data2?.title}, ${data2?.author_name}"
            AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutContent2, contentDescription2)

        }

        if (data1?.isMore == true) {
            binding.rootLayout.visibility = View.VISIBLE
        }
        // A null item also compares unequal to false, so its info block is hidden too.
        binding.constraintLayoutInfo1.visibility = if (data1?.isMore == false) View.VISIBLE else View.GONE
        binding.coverView.setMoreView(data1?.isMore == true)

        if (data2?.isMore == true) {
            binding.constraintLayoutContent2.visibility = View.VISIBLE
        }
        binding.constraintLayoutInfo2.visibility = if (data2?.isMore == false) View.VISIBLE else View.GONE
        binding.contentsCover2.setMoreView(data2?.isMore == true)

        // Both index labels get 2dp of bottom padding whenever either content-type label is
        // visible.
        if (binding.textViewContentType1.visibility == View.VISIBLE || binding.textViewContentType2.visibility == View.VISIBLE) {
            val paddingBottom = DPIUtil.shared.dp2px(2f).toInt()
            binding.wrapTextView.setPadding(0, 0, 0, paddingBottom)
            binding.textViewIndex2.setPadding(0, 0, 0, paddingBottom)
        }
    }

    /**
     * kidsType selects the event name. A "more" click logs only the category code, and a content
     * click logs the content's properties.
     */
    private fun eventContentClick(data: ContentData?, isMore: Boolean) {
        if (isMore) {
            val action: String =
                when (kidsType) {
                    Common.KidsType.CHILDREN -> "Main_k_popular_child_more_click"
                    Common.KidsType.CHILD -> "Main_k_popular_baby_more_click"
                }

            TrackingLogic.logAnalyticsLogEvent(
                action, mapOf(
                    "category_id" to currentCategory?.code
                )
            )
        } else {
            val action: String =
                when (kidsType) {
                    Common.KidsType.CHILDREN -> "Main_k_popular_child_click"
                    Common.KidsType.CHILD -> "Main_k_popular_baby_click"
                }

            // A missing item is logged with the properties of an empty ContentData.
            TrackingLogic.logAnalyticsLogEvent(
                action, TrackingLogic.getContentsProperties(
                    data ?: ContentData()
                )
            )
        }
    }

    /**
     * A real item goes to onItemClick; null forwards currentCategory to the category callback.
     */
    private fun onCategory(data: Contents?) {
        if (data != null) {
            onItemClick(data)
        } else {
            onCategory(currentCategory)
        }
    }

    companion object {
        /**
         * Upper bound on items kept; sendMoreRequest trims its limit and ends paging against it.
         */
        private const val MAX_LIST = 300
        /**
         * Step added to the offset after each page, and the page size that counts as full.
         */
        private const val LIST_SIZE = 20
        const val TYPE_CONTENT = 1
        const val TYPE_RANK = 0
    }
}
