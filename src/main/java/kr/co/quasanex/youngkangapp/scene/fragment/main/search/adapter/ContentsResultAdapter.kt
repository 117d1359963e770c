/*
 * Shows contents results for either a search or a category screen in a RecyclerView. Position 0
 * holds a filter and sort header, and each later position is drawn as a grid card or a single row,
 * depending on searchViewType. Each page arrives through setData, which resets the list when the
 * offset is 0 and appends otherwise. The stored response then drives isMore and sendMoreRequest,
 * which ask the SearchListener for the next page. Header buttons, card taps and zzim toggles all
 * go to that listener, so setSearchListener must be called before any of them has an effect.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import app.databinding.ContentsCoverBinding3 as ItemContentsGridBinding
import app.databinding.SettingsListBinding as ItemContentsSingleBinding
import app.databinding.SearchHeaderBinding as ItemSearchFilterBinding

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.Common.SearchViewType
import kr.co.quasanex.youngkangapp.common.Common.SearchViewType.GRID
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchListener

class ContentsResultAdapter(
    private val context: Context,
    private val entryPointType: Common.SearchEntryPointType
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    companion object {
        /**
         * Page size: each further request moves the offset by this much, and the search branch of
         * isMore expects the row count minus one to be a multiple of it.
         */
        private const val MAX_REQUEST_DATA_SIZE = 20
    }

    /**
     * Receives every click and paging request; while it is null, all of them are ignored.
     */
    private var _listener: SearchListener? = null

    /**
     * Rows backing every position, including position 0, which the header occupies; the header
     * reports dataList.size - 1 as the result count.
     */
    private var dataList: ArrayList<Contents> = ArrayList()
    /**
     * Null until updateSort is called; until then the header shows no sort name, no hot ranks
     * appear, and a sort click reports DAILY_HOT.
     */
    private var currentSort: SearchSortType? = null
    private var searchViewType = GRID

    private var filterSize = 0

    /**
     * Last page received by setData; isMore and sendMoreRequest read its offset, hasNext and
     * cursors, and while it is null no further page is requested.
     */
    private var newResponse: ContentsResponse? = null

    override fun getCreateView(parent: ViewGroup): View {
        // A bare View with no binding; typed rows come from getCreateTypeView.
        return View(parent.context)
    }

    /**
     * Returns null for any view type other than 0, 1 or 2.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            0 -> {
                ItemSearchFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            1 -> {
                ItemContentsGridBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            2 -> {
                ItemContentsSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            else -> null
        }
    }

    override fun getOriginItemCount(): Int = dataList.size

    /**
     * Position 0 is always the header (type 0); other positions use type 2 in SINGLE mode and type
     * 1 otherwise, matching the branches of getCreateTypeView.
     */
    override fun getMultiType(position: Int): Int = if(position == 0) 0 else if (searchViewType == SearchViewType.SINGLE) 2 else 1

    override fun isMore(): Boolean {
        return when (entryPointType) {
            Common.SearchEntryPointType.CATEGORY -> {
                // Category results rely on the server's hasNext; a null response or flag counts as
                // no more.
                newResponse?.hasNext ?: false
            }
            Common.SearchEntryPointType.SEARCH -> {

                // Search results need all three conditions: fewer rows than the total, distinct
                // prev and next cursors, and a full last page. With 21 rows and a total of 50, 20
                // % 20 is 0, so more is loaded; with 15 rows, 14 % 20 is 14, so loading stops.
                if (dataList.size < (newResponse?.pagination?.total ?: 0) &&
                    ((newResponse?.pagination?.cursors?.prev != newResponse?.pagination?.cursors?.next) &&
                            (dataList.size - 1) % MAX_REQUEST_DATA_SIZE == 0)
                ) {
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * 다음 페이지 요청
     */
    override fun sendMoreRequest(position: Int) {
        // Nothing is requested until setData has stored a response. The next offset is the stored
        // offset plus 20, so 0 gives 20 and 20 gives 40.
        newResponse?.let { response ->
            val offset = response.offset + MAX_REQUEST_DATA_SIZE
            when (entryPointType) {
                Common.SearchEntryPointType.CATEGORY -> {
                    _listener?.moreCategoryContents(offset)
                }
                Common.SearchEntryPointType.SEARCH -> {
                    // Search paging also needs a next cursor; if the response has none, no request
                    // is sent.
                    _listener?.let { listener ->
                        response.pagination?.cursors?.next?.let {
                            listener.moreSearchContents(it, offset)
                        }
                    }
                }
            }
        }
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // The concrete binding class, fixed by the view type chosen in getCreateTypeView, decides
        // which bind method runs.
        when (holder.binding) {
            is ItemSearchFilterBinding -> bindFilter(holder.binding as? ItemSearchFilterBinding)
            is ItemContentsGridBinding -> bindContent(holder.binding as? ItemContentsGridBinding, position)
            is ItemContentsSingleBinding -> bindSingleContent(holder.binding as? ItemContentsSingleBinding, position)
        }
    }

    private fun bindFilter(binding: ItemSearchFilterBinding?) {
        if (binding == null) return
        binding.filterSize = filterSize
        // One row is subtracted because position 0 is the header.
        binding.searchSize = dataList.size - 1
        binding.context = context
        binding.sort = currentSort
        binding.type = entryPointType
        binding.executePendingBindings()

        // The label depends on the current view type: grid mode shows one string resource and
        // single mode shows the other.
        binding.listBtn.setText(
            if (searchViewType == GRID) R.string.category_content_view_type_list else R.string.category_content_view_type_single
        )

        binding.filterLayout.setOnClickListener {
            _listener?.onSearchFilterClick()
        }

        binding.reset.setOnClickListener {
            _listener?.onSearchFilterReset()
        }

        binding.sortLayout.setOnClickListener {
            // Falls back to DAILY_HOT when no sort has been set.
            _listener?.onSortClick(currentSort ?: SearchSortType.DAILY_HOT)
        }

        binding.listBtn.setOnClickListener {
            _listener?.onUpdateSearchViewType()
            // searchViewType is read after onUpdateSearchViewType returns, so the logged type
            // depends on whether the listener has already called updateSearchViewType.
            TrackingLogic.logAnalyticsLogEvent(
                if (binding.type == Common.SearchEntryPointType.SEARCH) "Search_detail_viewtype_click" else "Category_detail_viewtype_click",
                mapOf("type" to if (searchViewType == GRID) "thumbnail" else "list")
            )
        }

        // TalkBack
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.filterLayout,
            context.getString(R.string.talkback_category_filter)
        )
        // Reads binding.sort, set from currentSort above; with no sort the label ends after the
        // comma.
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.sortLayout,
            "정렬, ${binding.sort?.getName(context) ?: ""}"
        )
    }

    private fun bindContent(binding: ItemContentsGridBinding?, position: Int) {
        if (binding == null) return
        val data = dataList[position]
        binding.cardImage.setContents(data)
        binding.titleView.text = data.titleWithImage(context)
        // Ranks show only under a hot sort and for positions 1 to 15, since position 0 is the
        // header; the rank number is the adapter position itself.
        val showHotRank = (currentSort?.isHotSort() == true && position <= 15)
        binding.count.run {
            visibility = if (showHotRank) View.VISIBLE else View.GONE
            text = position.toString()
            // count is painted with a stroke style of width 4, while countNum below carries the
            // same number with its default paint.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 4f
        }
        binding.countNum.run {
            visibility = if (showHotRank) View.VISIBLE else View.GONE
            text = position.toString()
        }
        binding.cardText.text = data.service_type_title
        binding.root.setOnClickListener {
            _listener?.onContentClick(
                data.id, when (data.con_class) {
                    1 -> ContentType.klass
                    2 -> ContentType.audiobook
                    3 -> ContentType.eBook
                    else -> ContentType.audiobook
                }
            )
        }

        // TalkBack
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.root,
            "${if (showHotRank) position else ""}, ${binding.cardText.text}, ${binding.titleView.text}"
        )
    }

    private fun bindSingleContent(binding: ItemContentsSingleBinding?, position: Int) {
        val data = dataList[position]
        if (binding == null) return
        binding.title.text = data.titleWithImage(context)
        binding.lnbImagebanner.setContents(data)
        binding.cardText.text = data.service_type_title
        binding.teacherName.text = data.author_name
        binding.constraintLayoutZzim.run {
            // The zzim toggle appears only for search results; the visibility read on the next
            // line is the toggle's value just set, so category results show
            // layoutCategoryZzimCount instead.
            visibility = if (entryPointType == Common.SearchEntryPointType.SEARCH) View.VISIBLE else View.GONE

            binding.layoutCategoryZzimCount.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // Search results take the rating and comment count from meta, defaulting to 0 when meta is
        // missing; category results use the item's own fields.
        val star = if (entryPointType == Common.SearchEntryPointType.SEARCH) data.meta?.star_average ?: 0f else data.star_average
        val comment =
            if (entryPointType == Common.SearchEntryPointType.SEARCH) data.meta?.comment_count ?: 0 else data.comment_count
        val zzim = data.zzim_count

        // 찜
        binding.zzimText.apply {
            text = Utils.formatNumberCountKoreanUnit(zzim ?: 0)

            binding.interestText.text = binding.zzimText.text
            // interestText mirrors zzimText; both it and the icon tint use the inactive color when
            // the count is exactly 0.
            BindingUtils.setTextColor(binding.interestText, if (zzim == 0) R.color.textInactive else R.color.textActive)
            BindingUtils.setBackgroundTint(binding.lnbIcon, if (zzim == 0) R.color.textInactive else R.color.textActive)
        }

        // 별점
        BindingUtils.setBackgroundTint(
            binding.imageStar,
            if (entryPointType == Common.SearchEntryPointType.SEARCH) (if (star > 0f) R.color.starActive else R.color.textInactive) else if (star > 0f) R.color.textActive else R.color.textInactive
        )

        binding.starText.run {
            // Shows the rating followed by the comment count in parentheses; the count is passed
            // through formatLimitOver with a limit of 999 and "999+" as the over-limit text.
            text = "$star" + "(${Utils.formatLimitOver(comment, 999) { "999+" }})"
            BindingUtils.setTextColor(this, if (star == 0f) R.color.textInactive else R.color.textActive)
        }

        // 인기순 순위
        val showHotRank = (currentSort?.isHotSort() == true && position <= 15)
        binding.count.run {
            visibility = if (showHotRank) View.VISIBLE else View.GONE
            text = position.toString()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 4f
        }
        binding.countNum.run {
            visibility = if (showHotRank) View.VISIBLE else View.GONE
            text = position.toString()
        }

        // 찜 체크
        binding.zzimImage.setImageResource(if (data.has_zzimmed == true) R.drawable.icon_zzim_on else R.drawable.icon_zzim_off)
        // A tap sends the wanted state, the opposite of has_zzimmed, to the listener. It then
        // flips has_zzimmed and moves zzim_count by one right away. The callback passed along
        // flips both again, logs and refreshes whenever the listener invokes it. A null count
        // stays null.
        binding.constraintLayoutZzim.setOnClickListener {
            _listener?.onZzimClick(
                data.id, !(data.has_zzimmed ?: false)
            ) {
                data.has_zzimmed = !(data.has_zzimmed ?: false)
                data.zzim_count = if (data.has_zzimmed == true) data.zzim_count?.plus(1) else data.zzim_count?.minus(1)
                sendEventZzimClick(data)
                notifyItemChanged(position)
            }
            // The local update happens without waiting for the listener; notifyItemChanged then
            // rebinds this row with the new icon and count.
            data.has_zzimmed = !(data.has_zzimmed ?: false)
            sendEventZzimClick(data)
            data.zzim_count = if (data.has_zzimmed == true) data.zzim_count?.plus(1) else data.zzim_count?.minus(1)
            notifyItemChanged(position)
        }

        binding.root.setOnClickListener {
            // The trailing lambda is empty, so nothing runs here after the listener handles the
            // click.
            _listener?.onContentClick(
                data.id, when (data.con_class) {
                    1 -> ContentType.klass
                    2 -> ContentType.audiobook
                    3 -> ContentType.eBook
                    else -> ContentType.audiobook
                }
            ) {

            }
        }
    }

    /**
     * 찜하기 이벤트 트래킹 이벤트 관련 처리
     */
    private fun sendEventZzimClick(data: Contents) {
        // Only logs when has_zzimmed is true or null, so removing a zzim is not tracked.
        if (data.has_zzimmed == false) return

        TrackingLogic.logAnalyticsLogEvent(
            if (entryPointType == Common.SearchEntryPointType.SEARCH) "Search_detail_zzim_click" else "Category_detail_zzim_click",
            TrackingLogic.getContentsProperties(data), true
        )
    }

    /**
     * 결과값 갱신
     */
    fun setData(newList: ContentsResponse) {
        // A later page (offset above 0) is dropped when no rows are held, since there is nothing
        // to append it to.
        if (newList.offset ?: 0 > 0 && dataList.isEmpty()) {
            return
        }

        // Offset 0 means a new result set, so earlier rows are discarded, and reported as removed,
        // before the new items are appended.
        if ((newList.offset ?: 0) == 0) {
            notifyItemRangeRemoved(0, dataList.size)
            dataList.clear()
        }

        // Stored before rows are added, so isMore and sendMoreRequest work from this page from now
        // on.
        newResponse = newList

        // New rows go after the existing ones; for example, 21 held rows and a 20-item page give
        // insertPosition 21 and an inserted range of 20.
        val insertPosition = if (dataList.isEmpty()) 0 else dataList.size
        // A null items list adds nothing, but the response is still kept.
        dataList.addAll(newList.items ?: emptyList())
        callDiff(insertPosition)
        notifyItemRangeInserted(insertPosition, dataList.size - insertPosition)
    }

    fun updateSearchViewType(viewType: SearchViewType) {
        // No notify is sent here or in the update methods below; views change only when rows are
        // next bound.
        this.searchViewType = viewType
    }

    fun updateSort(selectedSort: SearchSortType) {
        // Switching to or from a hot sort changes which rows show ranks once they are rebound.
        currentSort = selectedSort
    }

    fun setSearchListener(listener: SearchListener) {
        this._listener = listener
    }

    fun updateFilterSize(size: Int) {
        // Read by bindFilter as the header's filterSize.
        filterSize = size
    }
}
