/*
 * Backs the search and category result lists: a header row with filter, price, sort and layout
 * controls, followed by content items drawn as grid covers or single detail rows. Results arrive
 * page by page through addItems, which keeps the latest response. isMore reads that response to
 * decide whether another page exists, and sendMoreRequest asks the host fragment's view model for
 * the page 20 items on. entryPoint switches the paging rule, which rating fields are read and
 * whether rootLayout shows. Click listeners receive this adapter to reach the host fragment.
 */
package app.contents.ui

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CoverItemBinding3
import app.databinding.ProductDetailBinding
import app.databinding.SearchBinding3
import app.detail2.ClickHandler
import app.main.click.ActionClickListener
import app.search2.SearchRequest
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class SearchResultAdapter(val context: Context, var entryPoint: Common.SearchEntryPointType) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    /**
     * Loaded contents in arrival order; addItems is the only writer, so this holds the pages from
     * the last offset-0 response onward.
     */
    private val items = ArrayList<Contents>()
    /**
     * Bound into the header as its entryIndex.
     */
    var selectedPosition = 0
    /**
     * Picks the layout for content rows: SINGLE gives detail rows, any other value grid covers.
     */
    var viewType: Common.SearchViewType = Common.SearchViewType.GRID
    /**
     * The most recently added page, read for paging decisions and the next offset.
     */
    var response: ContentsResponse? = null
    /**
     * A hot sort turns on rank numbers for the first rows; the sort dialog also opens with this
     * value preselected.
     */
    var sortType: Common.SearchSortType? = null
    /**
     * Host that receives detail and load requests; while it is null, taps and more-requests do
     * nothing.
     */
    var fragment: SearchRequest? = null

    /**
     * The elvis binds tighter than <, so a missing pagination compares against 0 and gives false.
     * With 21 items, a total of 50 and differing cursors, (21 - 1) % 20 is 0 and isMore is true;
     * with 35 items it is false.
     */
    override fun isMore(): Boolean =
        when (entryPoint) {
            Common.SearchEntryPointType.SEARCH -> {
                // Total not reached, cursor still advancing, and item count aligned to the page size of 20
                items.size < response?.pagination?.total ?: 0 &&
                    response?.pagination?.cursors?.prev != response?.pagination?.cursors?.next &&
                    (items.size - 1) % 20 == 0
            }
            Common.SearchEntryPointType.CATEGORY -> {
                // Category paging relies only on the server's hasNext flag; a null response counts
                // as no more.
                response?.hasNext == true
            }
        }

    fun trackZzimClick(item: Contents) {
        // Logs when has_zzimmed is true or null; only an explicit false skips the event.
        if (item.has_zzimmed != false) {
            // The when lists both entry points with no else, so each gets its own event name.
            val logEventName =
                when (entryPoint) {
                    Common.SearchEntryPointType.SEARCH -> {
                        "Search_detail_zzim_click"
                    }
                    Common.SearchEntryPointType.CATEGORY -> {
                        "Category_detail_zzim_click"
                    }
                }

            TrackingLogic.logAnalyticsLogEvent(logEventName, TrackingLogic.getContentsProperties(item), true)
        }
    }

    fun addItems(newList: ContentsResponse) {
        // A later page arriving while nothing is loaded is dropped, as it has no earlier page to
        // follow.
        if (newList.offset > 0 && items.isEmpty()) return

        // Offset 0 means a fresh result set, so it replaces the old items, reported as removed.
        if (newList.offset == 0) {
            // Removal is announced with the old size, before clearing empties the list.
            notifyItemRangeRemoved(0, items.size)
            items.clear()
        }
        // Stored before the items are added, so isMore and sendMoreRequest read this page's
        // pagination and offset.
        response = newList

        // New items start at the old size: with 20 loaded and 20 arriving, scrollTo is 20 and the
        // inserted range covers 20 to 39; a null items list adds nothing.
        val scrollTo = if (items.isEmpty()) 0 else items.size
        items.addAll(newList.items ?: listOf())
        callDiff(scrollTo)

        // The count passed is just the number of added items.
        notifyItemRangeInserted(scrollTo, items.size - scrollTo)
    }

    /**
     * Position 0 is the header; every other position uses 2 for SINGLE detail rows or 1 for grid
     * covers, matching getCreateTypeView.
     */
    override fun getMultiType(position: Int): Int {
        when (position) {
            0 -> {
                return 0
            }
        }

        return if (viewType == Common.SearchViewType.SINGLE) {
            2
        } else {
            1
        }
    }

    override fun getCreateTypeView(
        parent: ViewGroup,
        viewType: Int,
    ): View? =
        when (viewType) {
            0 -> {
                SearchBinding3.inflate(LayoutInflater.from(parent.context), parent, false).root
            }

            1 -> {
                CoverItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            2 -> {
                ProductDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            else -> null
        }

    override fun getCreateView(parent: ViewGroup): View = View(parent.context)

    override fun getOriginItemCount(): Int = items.size

    override fun onBindHolder(
        holder: BindingViewHolder<ViewDataBinding>,
        position: Int,
    ) {
        when (val binding = holder.binding) {
            is SearchBinding3 -> {
                binding.apply {
                    // Header fields come from adapter state; sortIndex gets the last item index,
                    // so 20 items give 19.
                    entryIndex = selectedPosition
                    sortIndex = items.size - 1
                    context = this@SearchResultAdapter.context
                    sortType = this@SearchResultAdapter.sortType
                    entryPoint = this@SearchResultAdapter.entryPoint

                    // The fields above mark nothing dirty: rebind them all (the sort the observer hands over).
                    invalidateAll()
                    // Runs the binding now, so the views hold the new values before the label and
                    // listeners below are set.
                    executePendingBindings()

                    // Toggle label depends on the current layout
                    countView.setText(if (this@SearchResultAdapter.viewType == Common.SearchViewType.GRID) R.string.search_view_row_single else R.string.search_view_row_double)
                    // Toolbar actions: 0 opens the property sheet, 1 clears properties and
                    // reloads, 2 opens the sort dialog, as SearchToolbarClickListener handles
                    // them.
                    filterLayout.setOnClickListener(
                        SearchToolbarClickListener(
                            this@SearchResultAdapter,
                            0,
                        ),
                    )
                    priceView.setOnClickListener(SearchToolbarClickListener(this@SearchResultAdapter, 1))
                    sortLayout.setOnClickListener(SearchToolbarClickListener(this@SearchResultAdapter, 2))
                    countView.setOnClickListener(
                        ActionClickListener(
                            22,
                            this@SearchResultAdapter,
                            this,
                        ),
                    )

                    AccessibilityHelper.initAccessibilityTypeButton(
                        filterLayout,
                        this@SearchResultAdapter.context.getString(R.string.search_filter),
                    )
                    // The sort button is spoken as "정렬" plus the sort's name, or nothing after the
                    // comma when no sort is set.
                    AccessibilityHelper.initAccessibilityTypeButton(
                        sortLayout,
                        "정렬, ${sortType?.getName(this@SearchResultAdapter.context) ?: ""}",
                    )
                }
            }
            is CoverItemBinding3 -> {
                binding.apply {
                    val item = items[position]

                    coverView.setContents(item)

                    val date = item.titleWithImage(context)
                    dateView.setText(date)

                    subtitleView.apply {
                        // Rank badge shows only under a hot sort for positions 0 through 15, using
                        // the position as its number, so position 3 shows "3".
                        visibility = if (sortType?.isHotSort == true && position <= 15) View.VISIBLE else View.GONE
                        text = position.toString()
                        // A 4-pixel stroke draws this copy of the number as an outline; authorView
                        // gets the same number with no stroke setting.
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = 4f
                    }

                    authorView.apply {
                        visibility = if (sortType?.isHotSort == true && position <= 15) View.VISIBLE else View.GONE
                        text = position.toString()
                    }

                    val title = item.service_type_title
                    titleView.text = title

                    val click = ContentClickListener(1, item, this@SearchResultAdapter)
                    root.apply {
                        setOnClickListener(click)
                        // Spoken label is rank, title and date text; without a visible rank it
                        // starts with an empty field and a comma.
                        AccessibilityHelper.initAccessibilityTypeButton(
                            root,
                            "${if (sortType?.isHotSort == true && position <= 15) position else ""}, ${titleView.text}, ${dateView.text}",
                        )
                    }
                }
            }
            is ProductDetailBinding -> {
                binding.apply {
                    // Only search results show rootLayout; category results show container
                    // instead, so exactly one of the two is visible.
                    val supportZzim = entryPoint == Common.SearchEntryPointType.SEARCH

                    val contents = items[position]

                    seventhText.text = contents.titleWithImage(context)
                    coverView.setContents(contents)
                    fourthText.text = contents.service_type_title
                    thirdText.text = contents.author_name

                    rootLayout.visibility =
                        if (supportZzim) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    container.visibility = if (rootLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                    // Search results read rating and comment count from meta, defaulting to 0 when
                    // meta is missing; category results read the top-level fields.
                    val rating =
                        if (entryPoint == Common.SearchEntryPointType.SEARCH) {
                            contents.meta?.star_average ?: 0f
                        } else {
                            contents.star_average
                        }
                    val commentCount =
                        if (entryPoint == Common.SearchEntryPointType.SEARCH) {
                            contents.meta?.comment_count ?: 0
                        } else {
                            contents.comment_count
                        }

                    // A null zzim_count is shown as the formatted 0.
                    val zzim = AppUtil.formatKoreanCount(contents.zzim_count ?: 0)

                    eighthText.text = zzim
                    val kind = eighthText.text
                    firstText.text = kind
                    // Only an exact 0 dims the count; a null count is not equal to 0, so it takes
                    // black_100 while showing 0.
                    BindingUtils.setTextColor(
                        firstText,
                        if (contents.zzim_count == 0) {
                            R.color.black_40
                        } else {
                            R.color.black_100
                        },
                    )
                    BindingUtils.setBackgroundTint(
                        firstImage,
                        if (contents.zzim_count == 0) {
                            R.color.black_40
                        } else {
                            R.color.black_100
                        },
                    )

                    BindingUtils.setBackgroundTint(
                        secondImage,
                        if (entryPoint == Common.SearchEntryPointType.SEARCH) {
                            // Search results tint a rated star primary_50, category results
                            // black_100; unrated ones are black_40 in both.
                            if (rating > 0f) R.color.primary_50 else R.color.black_40
                        } else {
                            if (rating > 0f) R.color.black_100 else R.color.black_40
                        },
                    )
                    // Comment counts above 999 are capped: rating 4.5 with 1200 comments reads
                    // "4.5(999+)", while 12 comments gives 4.5 followed by formatCount(12) in
                    // parentheses.
                    secondText.text = "$rating(${if (commentCount > 999) "999+" else AppUtil.formatCount(commentCount)})"
                    BindingUtils.setTextColor(
                        secondText,
                        if (rating == 0f) {
                            R.color.black_40
                        } else {
                            R.color.black_100
                        },
                    )

                    // Same rank badge rule as the grid cover: hot sort and position 15 or lower.
                    fifthText.apply {
                        visibility = if (sortType?.isHotSort == true && position <= 15) View.VISIBLE else View.GONE
                        text = position.toString()
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = 4f
                    }
                    sixthText.apply {
                        visibility = if (sortType?.isHotSort == true && position <= 15) View.VISIBLE else View.GONE
                        text = position.toString()
                    }

                    // Only has_zzimmed == true shows the filled icon; false and null both show the
                    // empty one.
                    thirdImage.setImageResource(
                        if (contents.has_zzimmed == true) {
                            R.drawable.ic_search_liked
                        } else {
                            R.drawable.ic_search_like_empty
                        },
                    )
                    rootLayout.setOnClickListener(
                        ClickHandler(
                            this@SearchResultAdapter,
                            contents,
                            position,
                            5,
                        ),
                    )

                    // Type 0 gives the opened detail a callback that ignores its data; grid covers
                    // use type 1 with none.
                    root.setOnClickListener(ContentClickListener(0, contents, this@SearchResultAdapter))
                }
            }
        }
    }

    /**
     * Requests the page 20 past the stored offset, so offset 40 asks for 60; with no stored
     * response nothing is sent.
     */
    override fun sendMoreRequest(position: Int) {
        response?.let {
            val offset = it.offset + 20
            when (entryPoint) {
                Common.SearchEntryPointType.CATEGORY -> {
                    fragment?.viewModel?.apply {
                        loadResults(offset)
                    }
                }
                Common.SearchEntryPointType.SEARCH -> {
                    fragment?.run {
                        // Search paging needs the server's next cursor; without one the run block
                        // returns and no load starts.
                        val nextCursor = it.pagination.cursors?.next ?: return@run

                        viewModel.loadResults(offset, nextCursor)
                    }
                }
            }
        }
    }
}
