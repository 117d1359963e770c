/*
 * Shows a ranked list of popular contents and loads more pages of it. Positions 0 to 2 are always
 * single cells with a rank number. Later positions are two-column rows in the usual layout, and
 * single cells in the webnovel layout. updateData stores the response and flags that
 * getOriginItemCount, getMultiType and onBindHolder read, so it must run before binding. Clicks
 * are routed to the two callbacks through handleContentClick, and each click is logged through
 * trackClick. The event name depends on mainTabType, recommendTab and kidsType. sendMoreRequest
 * asks for the next page, and ContentsResultCallback2 receives the result along with this adapter.
 */
package app.main

import app.databinding.TextWrapBinding as CellContentHotBinding
import app.databinding.ContentsGridBinding as CellContentHotVerticalBinding
import app.navigation.BaseFragment
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.RecommendTabType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

/**
 * mainTabType is fixed for the adapter's life. Set category and kidsType before binding, since
 * bound cells and click handlers read them.
 */
class HotContentAdapter(
    private val context: Context,
    private val mainTabType: MainTabType,
    private val requestable: BaseFragment,
    private val onContentClick: (Contents) -> Unit,
    private val onMoreClick: (Category?) -> Unit,
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * Holds the items that every position is mapped onto. When it is null, the count is 0 and
     * isMore is false.
     */
    var response: ContentsResponse? = null

    var recommendTab: RecommendTabType? = null

    /**
     * Derived only in updateData. It switches the count, the view type and the cover size for all
     * positions.
     */
    private var isWebnovelLayout: Boolean = false

    /**
     * Its code filters sendMoreRequest and is logged with more-clicks. Its title labels the more
     * card for accessibility, with "전체" when it is null.
     */
    var category: Category? = null

    /**
     * Read only by trackClick, to choose between the baby and child event names on the KIDS tab.
     */
    var kidsType: KidsType? = null

    /**
     * Chooses an event name from mainTabType, then recommendTab, then kidsType. It falls back to
     * an empty name when the tab is null or unmatched, or when kidsType is null on KIDS.
     */
    fun trackClick(data: ContentData?, isMoreClick: Boolean) {
        when {
            isMoreClick -> {
                val eventName = when (mainTabType) {
                    MainTabType.RECOMMEND -> {
                        when (recommendTab) {
                            RecommendTabType.ALL -> "Main_r_popular_more_click"
                            RecommendTabType.KIDS -> {
                                when (kidsType) {
                                    KidsType.CHILD -> "Main_r_popular_baby_more_click"
                                    KidsType.CHILDREN -> "Main_r_popular_child_more_click"
                                    null -> ""
                                }
                            }
                            RecommendTabType.EBOOK -> "Main_r_popular_ebook_more_click"
                            RecommendTabType.AUDIOBOOK -> "Main_r_popular_audio_more_click"
                            RecommendTabType.WEBNOVEL -> "Main_r_popular_webnovel_more_click"
                            RecommendTabType.KLASS -> "Main_r_popular_class_more_click"
                            null -> ""
                        }
                    }
                    MainTabType.EBOOK -> "Main_e_popular_more_click"
                    MainTabType.AUDIOBOOK -> "Main_a_popular_more_click"
                    MainTabType.WEBNOVEL -> "Main_w_popular_more_click"
                    MainTabType.KLASS -> "Main_c_popular_more_click"
                    else -> ""
                }
                // A more-click logs only the category code, with no content properties.
                TrackingLogic.logAnalyticsLogEvent(eventName, hashMapOf("category_id" to category?.code))
            }
            else -> {
                val eventName = when (mainTabType) {
                    MainTabType.RECOMMEND -> {
                        when (recommendTab) {
                            RecommendTabType.ALL -> "Main_r_popular_click"
                            RecommendTabType.KIDS -> {
                                when (kidsType) {
                                    KidsType.CHILD -> "Main_r_popular_baby_click"
                                    KidsType.CHILDREN -> "Main_r_popular_child_click"
                                    null -> ""
                                }
                            }
                            RecommendTabType.EBOOK -> "Main_r_popular_ebook_click"
                            RecommendTabType.AUDIOBOOK -> "Main_r_popular_audio_click"
                            RecommendTabType.WEBNOVEL -> "Main_r_popular_webnovel_click"
                            RecommendTabType.KLASS -> "Main_r_popular_class_click"
                            null -> ""
                        }
                    }
                    MainTabType.EBOOK -> "Main_e_popular_click"
                    MainTabType.AUDIOBOOK -> "Main_a_popular_click"
                    MainTabType.WEBNOVEL -> "Main_w_popular_click"
                    MainTabType.KLASS -> "Main_c_popular_click"
                    else -> ""
                }
                // A null data is replaced by a fresh ContentData, so content-click properties are
                // still built.
                TrackingLogic.logAnalyticsLogEvent(eventName, TrackingLogic.getContentsProperties(data ?: ContentData()))
            }
        }
    }

    /**
     * A null item counts as a more-click and opens the category. A non-null item goes to
     * onContentClick even when it is a more item.
     */
    fun handleContentClick(contents: Contents?) {
        contents?.let { onContentClick.invoke(it) } ?: onMoreClick.invoke(category)
    }

    /**
     * Replaces the whole response rather than appending to it. The layout flag is recomputed here,
     * so a tab change takes effect with this call.
     */
    fun updateData(response: ContentsResponse?, isMoreData: Boolean, recommendTab: RecommendTabType?) {
        this.response = response
        this.hasMoreCard = isMoreData
        this.recommendTab = recommendTab
        // WEBNOVEL selects the single-cell layout through either tab type. For example, it applies
        // both under RECOMMEND with recommendTab WEBNOVEL and under mainTabType WEBNOVEL.
        this.isWebnovelLayout = recommendTab == RecommendTabType.WEBNOVEL || mainTabType == MainTabType.WEBNOVEL

        // Signals one insertion at the index equal to the new item count. For example, with 10
        // items it signals position 10. Existing rows are not rebound by this call.
        val startPosition = response?.items?.size ?: 0
        notifyItemInserted(startPosition)
    }

    /**
     * Defaults to true until updateData supplies isMoreData. While it is true, a single cell at or
     * past the last item index becomes the more card.
     */
    private var hasMoreCard: Boolean = true

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            0 -> CellContentHotBinding.inflate(LayoutInflater.from(parent.context), parent).getRoot()
            1 -> CellContentHotVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        val binding = CellContentHotBinding.inflate(LayoutInflater.from(parent.context), parent)
        return binding.getRoot()
    }

    /**
     * Returns 0 for the single ranked cell and 1 for the two-column row. The first three positions
     * stay single in every layout.
     */
    override fun getMultiType(position: Int): Int {
        return when (position) {
            0, 1, 2 -> 0
            else -> {
                if (isWebnovelLayout)
                    0
                else
                    1
            }
        }
    }

    /**
     * In the two-column layout this counts rows, not items. In the webnovel layout, and whenever
     * there are 3 items or fewer, rows equal items.
     */
    override fun getOriginItemCount(): Int {
        val originCount = response?.items?.size ?: 0

        if(isWebnovelLayout){
            return originCount    // 웹소설형: items 개수 그대로
        }

        return if (originCount <= 3) {
            originCount          // 3권 이하: items 개수 그대로
        } else {
            // Gives ceil(n/2), plus 2 when n is even or 1 when n is odd. For n=10: 5+2=7
            // positions, where rows 3 to 6 cover items 3 to 10. Index 10 does not exist, so that
            // slot is hidden. For n=7: 4+1=5 positions, with rows 3 and 4 covering items 3 to 6.
            val originLineCount = (originCount / 2 + originCount % 2) + if (originCount % 2 == 0) 2 else 1
            originLineCount
        }
    }

    /**
     * Reports the response's hasNext flag, and false before any response has arrived.
     */
    override fun isMore(): Boolean {
        return response?.hasNext ?: false
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {

        // Dispatches on getItemViewType for the position, so it must agree with getMultiType.
        when (getItemViewType(position)) {
            0 -> {
                val binding = holder.typeBinding as CellContentHotBinding
                // With null items lastIndex is 0, so position 0 would take the more-card branch.
                val lastIndex = response?.items?.size?.minus(1) ?: 0
                when {
                    // Any position at or past the last item index shows the more card instead of
                    // content while hasMoreCard is true: the last item is then the more card's placeholder.
                    position >= lastIndex && hasMoreCard -> {
                        binding.textViewRank.text = ""
                        binding.textViewRankBackground.text = ""
                        binding.wrapText.text = ""
                        binding.countText.text = ""
                        binding.textViewContentType.visibility = View.GONE
                        binding.coverView.setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.BIG)
                        // The more view hides a recycled view's old image; the item it showed
                        // keeps its cover url.
                        binding.coverView.setMoreView(true)
                        binding.getRoot().setOnClickListener {
                            onMoreClick.invoke(category)
                            trackClick(null, true)
                        }
                        // Matches the accessibility text built for more items in the content
                        // branch.
                        val textContent = category?.title ?: "전체"
                        val contentDescription = "$textContent ${context.getString(R.string.welaaa_see_more_books)}"
                        AccessibilityHelper.initAccessibilityTypeButton(binding.root, contentDescription)
                    }
                    else -> {
                        // A single cell maps its position straight onto the item index. get throws
                        // if the position is past the list.
                        val contents = response?.items?.get(position)
                        binding.countText.text = contents?.titleWithImage(context)
                        // Rank digits show only when the item is known and not a more item. A null
                        // item hides them.
                        binding.textViewRank.visibility = if (contents?.isMore() == false) View.VISIBLE else View.GONE
                        binding.textViewRankBackground.visibility = if (contents?.isMore() == false) View.VISIBLE else View.GONE
                        val pos = position + 1
                        binding.textViewRank.text = pos.toString()
                        binding.textViewRankBackground.text = pos.toString()
                        // textViewRank draws the number as a 4px outline, while
                        // textViewRankBackground shows the same number with its own paint.
                        val paint = binding.textViewRank.paint
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = 4f

                        // Type labels appear only on the ALL and KIDS recommend tabs. The
                        // accessibility text below reads them only when they are visible.
                        binding.textViewContentType.visibility =
                            if (recommendTab == RecommendTabType.ALL || recommendTab == RecommendTabType.KIDS) View.VISIBLE else View.GONE
                        binding.textViewContentType.text = contents?.service_type_title
                        binding.wrapText.text = contents?.author_name ?: ""
                        binding.coverView.setCoverMaxSize(
                            if (isWebnovelLayout)
                                ContentsCoverHeightFixView.CoverMaxSize.SQUARE
                            else
                                ContentsCoverHeightFixView.CoverMaxSize.BIG
                        )
                        binding.coverView.contents = contents
                        binding.getRoot().setOnClickListener {
                            handleContentClick(contents)
                            trackClick(contents, contents?.isMore() == true)
                        }
                        // Margins are changed only in the two-column layout. In the webnovel
                        // layout the params are written back unchanged.
                        val params = binding.constraintLayoutRoot.layoutParams as ConstraintLayout.LayoutParams
                        if (!isWebnovelLayout) {
                            // Position 2 is the last single cell before the two-column rows, and
                            // it gets 40dp of end space. Positions 0 and 1 get 8dp.
                            val marginEnd = if (position == 2) 40f else 8f
                            params.marginEnd = DPIUtil.shared.dp2px(marginEnd).toInt()
                        }
                        binding.constraintLayoutRoot.layoutParams = params
                        // Reads the visibility that was just set, so the spoken text matches what
                        // is shown.
                        val typeText = if (binding.textViewContentType.visibility == View.VISIBLE) "${contents?.service_type_title}," else ""
                        val contentDescription = if (contents?.isMore() == true) "${category?.title ?: "전체"} ${context.getString(R.string.welaaa_see_more_books)}"
                        else "$pos, $typeText ${contents?.title}, ${contents?.author_name}"
                        AccessibilityHelper.initAccessibilityTypeButton(binding.root, contentDescription)
                    }
                }
            }
            1 -> {
                val binding = holder.typeBinding as CellContentHotVerticalBinding
                // Row p shows items 2p-3 (left) and 2p-2 (right), ranked 2p-2 and 2p-1. For
                // example, row 3 holds items 3 and 4, ranked 4 and 5. getOrNull returns null past
                // the end.
                val contents = response?.items?.getOrNull(position * 2 - 3)
                // An item with id 0, or a missing item, hides the left cell. A more item is shown
                // again further down.
                binding.constraintLayoutContent1.visibility = if (contents?.id == 0 || contents == null) View.GONE else View.VISIBLE
                val listSize = response?.items?.size ?: 0

                // The left side is bound only when its index exists. Otherwise the hidden cell
                // keeps its previous texts and listener.
                if (position * 2 - 3 < listSize) {
                    // 왼쪽 도감 영역
                    binding.dateText.text = contents?.titleWithImage(context)
                    // The rank is index+1, matching the numbering of the single cells.
                    binding.countText.text = (position * 2 - 2).toString()
                    binding.textViewAuthor1.text = contents?.author_name ?: ""
                    binding.coverImageLeft.setGravity(Gravity.TOP)
                    binding.coverImageLeft.setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.SMALL)
                    binding.coverImageLeft.contents = contents
                    binding.textViewContentType1.visibility = if (recommendTab == RecommendTabType.ALL || recommendTab == RecommendTabType.KIDS) View.VISIBLE else View.GONE

                    binding.textViewContentType1.text = contents?.service_type_title
                    binding.constraintLayoutContent1.setOnClickListener {
                        handleContentClick(contents)
                        trackClick(contents, contents?.isMore() == true)
                    }

                    val tipText = if (binding.textViewContentType1.visibility == View.VISIBLE) "${contents?.service_type_title}," else ""
                    val contentDescription = if (contents?.isMore() == true) "${category?.title ?: "전체"} ${context.getString(R.string.welaaa_see_more_books)}"
                    else "${position * 2 - 2}, $tipText ${contents?.title}, ${contents?.author_name}"
                    AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutContent1, contentDescription)
                }

                // The right cell uses the same mapping and hiding rules as the left cell.
                val contents2 = response?.items?.getOrNull(position * 2 - 2)
                binding.constraintLayoutContent2.visibility = if (contents2?.id == 0 || contents2 == null) View.GONE else View.VISIBLE
                val listSize2 = response?.items?.size ?: 0
                if (position * 2 - 2 < listSize2) {
                    // 오른쪽 도감 영역
                    binding.tagText.text = contents2?.titleWithImage(context)
                    binding.priceText.text = (position * 2 - 1).toString()
                    binding.subtitleText.text = contents2?.author_name ?: ""
                    binding.coverImageRight.setGravity(Gravity.TOP)
                    binding.coverImageRight.setCoverMaxSize(ContentsCoverHeightFixView.CoverMaxSize.SMALL)
                    binding.coverImageRight.contents = contents2
                    binding.textViewContentType2.visibility = if (recommendTab == RecommendTabType.ALL || recommendTab == RecommendTabType.KIDS) View.VISIBLE else View.GONE
                    binding.textViewContentType2.text = contents2?.service_type_title
                    binding.constraintLayoutContent2.setOnClickListener {
                        handleContentClick(contents2)
                        trackClick(contents2, contents2?.isMore() == true)
                    }

                    val tipText = if (binding.textViewContentType2.visibility == View.VISIBLE) "${contents2?.service_type_title}," else ""
                    val contentDescription = if (contents2?.isMore() == true) "${category?.title ?: "전체"} ${context.getString(R.string.welaaa_see_more_books)}"
                    else "${position * 2 - 1}, $tipText ${contents2?.title}, ${contents2?.author_name}"
                    AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutContent2, contentDescription)
                }

                // A more item with id 0 would be hidden by the visibility rule above, so it is
                // forced visible here.
                if (contents?.isMore() == true) {
                    binding.constraintLayoutContent1.visibility = View.VISIBLE
                }

                // The info area shows only when the item is known and not a more item. setMoreView
                // then switches the cover into more mode.
                binding.constraintLayoutInfo1.visibility = if (contents?.isMore() == false) View.VISIBLE else View.GONE
                binding.coverImageLeft.setMoreView(contents?.isMore() == true)

                if (contents2?.isMore() == true) {
                    binding.constraintLayoutContent2.visibility = View.VISIBLE
                }

                binding.constraintLayoutInfo2.visibility = if (contents2?.isMore() == false) View.VISIBLE else View.GONE
                binding.coverImageRight.setMoreView(contents2?.isMore() == true)

                // When either type label is visible, both rank texts get 2dp of bottom padding so
                // the two columns stay level. Otherwise the padding already on the view is left as
                // it is.
                if (binding.textViewContentType1.visibility == View.VISIBLE) {
                    binding.countText.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
                    binding.priceText.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
                } else if (binding.textViewContentType2.visibility == View.VISIBLE) {
                    binding.countText.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
                    binding.priceText.setPadding(0, 0, 0, DPIUtil.shared.dp2px(2f).toInt())
                }
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }

        // Clears any vertical translation on the reused item view, whatever set it, so every bound
        // cell sits at its layout position.
        holder.itemView.translationY = 0f
    }

    override fun sendMoreRequest(page: Int) {
        val request = APIContents.Request()
        request.type = when (mainTabType) {
            // On RECOMMEND the request type is the tab name in upper case. It is null for KIDS or
            // a null tab, so those requests go out without a type.
            MainTabType.RECOMMEND -> recommendTab?.takeIf { it != RecommendTabType.KIDS }?.name?.uppercase()
            else -> mainTabType.name
        }
        request.sort = SearchSortType.DAILY_HOT
        // Continues from the offset that the last response reported, or from 0 before any
        // response.
        request.offset = response?.offset ?: 0
        // Keeps the total near 300 items by trimming the limit. For example, with 290 loaded and a
        // limit of 20, the limit becomes 10. At 300 loaded it becomes 0.
        if (300 - (response?.items?.size ?: 0) < request.limit) {
            request.limit = 300 - (response?.items?.size ?: 0)
        }
        request.category = category?.code
        request.main = true
        // The fragment is passed as the request owner, and the callback receives this adapter and
        // the page number.
        request.send(requestable, ContentsResultCallback2(this, page))
    }



}
