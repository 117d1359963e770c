/*
 * Routes each value it receives to one of twelve numbered handlers or a fallback, chosen by the
 * fixed caseId, and applies it to the SearchRequest fragment's views, adapters and view model.
 * Every branch casts the untyped input to the type it expects, so a value of the wrong type
 * throws. Cases 1 and 5 both render a ContentsResponse page, and both put an empty Contents item
 * in front of a page whose offset is 0 before passing it to contentAdapter. Cases 6, 11 and the
 * fallback write a keyword into the search input and then start a search. Case 8 fills the ranking
 * popups from viewModel.searchHot.
 */
package app.search2

import android.view.View
import app.search2.SearchRequest
import androidx.constraintlayout.widget.ConstraintLayout
import app.contents.ui.RankingClickHandler
import app.contents.ui.SearchHotAdapter
import app.search.SearchAdapter
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHot
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

/**
 * Observer callbacks of [SearchRequest]; [caseId] selects which one this instance handles.
 */
class SearchResultsObserver(
    private val fragment: SearchRequest,
    private val caseId: Int
) : (Any?) -> Unit {

    /**
     * The generic casts below cannot be checked at runtime, so a list with the wrong element type
     * passes the cast and only fails later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (caseId) {

            0 -> {
                val value = input as ArrayList<Int>
                // An empty selection does not change the filters or reload; it only scrolls the
                // result list back to the top.
                if (value.isEmpty()) {
                    fragment.binding?.recyclerViewContents?.smoothScrollToPosition(0)
                } else {

                    val viewModel = fragment.viewModel
                    viewModel.contentFilters.let { contentFilters ->
                        contentFilters.value?.clear()
                        contentFilters.value = ArrayList(value.map { v -> Common.ContentTypeFilter.values()[v] })
                    }

                    // The sort type is reset before loadResults runs so that the request uses
                    // DAILY_HOT rather than SHORTEST when sorting is hidden.
                    if (!viewModel.shouldShowSort() && viewModel.sortTypeView.value == Common.SearchSortType.SHORTEST) {
                        viewModel.sortType.value = Common.SearchSortType.DAILY_HOT
                    }
                    fragment.viewModel.loadResults()
                    viewModel.let { viewModel ->
                        if (fragment.entryPointType == Common.SearchEntryPointType.SEARCH) {
                            // Keeps the selected properties in enum declaration order and joins
                            // their display names through List.toString with the brackets removed,
                            // so two properties A and B become "A, B".
                            val tags = Common.SearchProperty.values().filter { v ->
                                (viewModel.properties.value?.contains(v) ?: false)
                            }.map { it.getName(fragment.requireContext()) }.toString()
                                .removePrefix("[").removeSuffix("]")
                            TrackingLogic.logAnalyticsLogEvent("Search_detail_filter_complete",
                                mapOf(
                                    "keyword" to viewModel.keyword.value,
                                    "type" to (viewModel.contentFiltersView.value?.firstOrNull()?.name?.lowercase()),
                                    "filter" to tags
                                ))
                        }
                    }
                }
            }

            1 -> {
                val value = input as ContentsResponse
                // True when the category allows the service type, or when it has no code, which
                // includes the case where there is no category at all.
                val isEmptyVisible = fragment.viewModel.categoryView.value?.is_service_type_visible == true || fragment.viewModel.categoryView.value?.code == null
                fragment.binding?.let {
                    it.recyclerViewContentType?.visibility = if (isEmptyVisible) View.VISIBLE else View.GONE
                    it.divider?.visibility = if (isEmptyVisible) View.VISIBLE else View.GONE
                    it.recyclerViewContents?.let { recyclerViewContents ->
                        while (recyclerViewContents.itemDecorationCount > 0) {
                            recyclerViewContents.removeItemDecoration(recyclerViewContents.getItemDecorationAt(0))
                        }
                        recyclerViewContents.addItemDecoration(fragment.createItemDecoration())
                        // The cast assumes the list sits in a ConstraintLayout and throws
                        // otherwise; both margins are set to 15dp converted to pixels.
                        val params = (recyclerViewContents.layoutParams as ConstraintLayout.LayoutParams).apply {
                            marginStart = DPIUtil.shared.dp2px(15f).toInt()
                            marginEnd = DPIUtil.shared.dp2px(15f).toInt()
                        }
                        recyclerViewContents.layoutParams = params
                    }
                }
                // Offset 0 marks the first page; only then is the placeholder inserted, the list
                // scrolled to the top and the view event logged.
                if (value.offset == 0) {
                    // The first page starts with an empty placeholder item
                    value.items = arrayListOf<Contents>().apply {
                        add(Contents())
                        addAll(value.items ?: arrayListOf())
                    }
                    fragment.binding?.recyclerViewContents?.scrollToPosition(0)

                    // The selected sub category takes precedence over the category; with
                    // neither, the id falls back to N00 and the title to the all-category label.
                    val categoryId = when (fragment.viewModel.contentTypeHolderView.value) {
                        null -> fragment.viewModel.categoryView.value?.code ?: "N00"
                        else -> fragment.viewModel.contentTypeHolderView.value?.code
                    }
                    val categoryTitle = when (fragment.viewModel.contentTypeHolderView.value) {
                        null -> fragment.viewModel.categoryView.value?.title ?: "전체"
                        else -> fragment.viewModel.contentTypeHolderView.value?.title
                    }
                    // For category ids N01, N02 and N2010 the type is an empty string; for any
                    // other id it is the lowercased name of the last selected content filter, or
                    // null if there is none.
                    val type = when (categoryId) {
                        "N01", "N02", "N2010" -> ""
                        else -> fragment.viewModel.contentFiltersView.value?.lastOrNull()?.name?.lowercase()
                    }
                    fragment.binding?.cardViewTop100?.let {
                        it.visibility = if (value.items?.isEmpty() == true) View.VISIBLE else View.GONE
                    }
                    TrackingLogic.logAnalyticsLogEvent(
                        "Category_detail_view",
                        mapOf(
                            "category_id" to categoryId,
                            "title" to categoryTitle,
                            "type" to type,
                            "view" to when (fragment.viewModel.viewType.value == "SINGLE") {
                                true -> "list"
                                false -> "thumbnail"
                            }
                        )
                    )
                }

                // The page is handed to the adapter only after the placeholder insertion above, so
                // on the first page the adapter receives the placeholder as item 0.
                fragment.contentAdapter?.addItems(value)
                fragment.contentAdapter?.entryPoint = fragment.viewModel.entryPoint()
                fragment.contentAdapter?.let { adapter ->
                    adapter.sortType = fragment.viewModel.sortTypeView.value ?: Common.SearchSortType.DAILY_HOT
                }
            }

            2 -> {
                val value = input as Common.SearchSortType?
                fragment.sortType = value
            }

            3 -> {
                val value = input as List<Category>?
                fragment.recentSearches = value
            }

            4 -> {
                val value = input as ArrayList<Common.ContentTypeFilter>
                // An empty filter list falls back to ALL, which maps to a null content type.
                val contentTypeFilter = value.lastOrNull() ?: Common.ContentTypeFilter.ALL
                val contentType = when (contentTypeFilter) {
                    Common.ContentTypeFilter.ALL -> null
                    Common.ContentTypeFilter.AUDIOBOOK -> Common.ContentType.audiobook
                    Common.ContentTypeFilter.KLASS -> Common.ContentType.klass
                    Common.ContentTypeFilter.WEBNOVEL -> Common.ContentType.webNovel
                    Common.ContentTypeFilter.EBOOK -> Common.ContentType.eBook
                }
                fragment.apply {
                    this.contentType = contentType
                    // If ALL appears anywhere in the list, position 0 is selected; otherwise the
                    // ordinal of the last filter is used, so [EBOOK, AUDIOBOOK] selects
                    // AUDIOBOOK's ordinal.
                    if (value.contains(Common.ContentTypeFilter.ALL)) {
                        filterAdapter?.apply {
                            selectType(0)
                            notifyDataSetChanged()
                        }
                    } else {
                        filterAdapter?.apply {
                            selectType(value.lastOrNull()?.ordinal ?: 0)
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            5 -> {
                val value = input as ContentsResponse
                fragment.binding?.let {
                    // Requires the search entry point, a non-null keyword, no properties, a filter
                    // list that contains ALL, and an empty first page in viewModel.responses
                    // rather than in the page passed to this call.
                    val isEmptyVisible = it.viewModel?.let { viewModel ->
                        viewModel.entryPointType.value == Common.SearchEntryPointType.SEARCH && viewModel.keyword.value != null
                                && (viewModel.properties.value.isNullOrEmpty() &&
                                (viewModel.contentFiltersView.value?.contains(Common.ContentTypeFilter.ALL) == true &&
                                        (viewModel.responses.value?.items.isNullOrEmpty() && viewModel.responses.value?.offset == 0)))
                    } == true
                    it.bottomPanel.root.visibility = if (isEmptyVisible) View.VISIBLE else View.GONE
                    it.footerPanel.root.visibility = View.GONE

                    // The footer is always hidden just above, so in practice both lists are shown
                    // exactly when the bottom panel is hidden.
                    it.recyclerViewContentType.visibility = if (it.bottomPanel.root.visibility != View.VISIBLE && it.footerPanel.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    it.recyclerViewContents.visibility = if (it.bottomPanel.root.visibility != View.VISIBLE && it.footerPanel.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE

                    while (it.recyclerViewContents.itemDecorationCount > 0) {
                        it.recyclerViewContents.removeItemDecoration(it.recyclerViewContents.getItemDecorationAt(0))
                    }
                    it.recyclerViewContents.addItemDecoration(fragment.createItemDecoration())

                    val params = (it.recyclerViewContents.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The grid view gets 15dp margins on both sides; every other view type
                        // gets none.
                        marginStart = DPIUtil.shared.dp2px(if (it.viewModel?.viewType?.value == "GRID") 15f else 0f).toInt()
                        marginEnd = DPIUtil.shared.dp2px(if (it.viewModel?.viewType?.value == "GRID") 15f else 0f).toInt()
                    }
                    it.recyclerViewContents.layoutParams = params
                    it.cardViewTop100.visibility = if (value.items?.isEmpty() == true) View.VISIBLE else View.GONE
                }
                // The same first-page handling as in case 1, without the analytics event.
                if (value.offset == 0) {
                    value.items = arrayListOf<Contents>().apply {
                        add(Contents())
                        addAll(value.items ?: arrayListOf())
                    }
                    fragment.binding?.recyclerViewContents?.scrollToPosition(0)
                }

                fragment.contentAdapter?.addItems(value)
                fragment.contentAdapter?.entryPoint = fragment.viewModel.entryPoint()
            }

            6 -> {
                val keyword = input as String
                fragment.binding?.tabPanel?.searchInput?.setText(keyword)
                fragment.searchKeyword(keyword, null)
            }

            7 -> {
                val category = input as Category?
                fragment.updateCategoryHeader()

                // The header is refreshed for any category, including null, but the filter options
                // are reset and results reloaded only when the category has an id.
                if (category?.id != null) {
                    fragment.apply {
                        filterAdapter?.setItems(viewModel.contentFilterOptions(), null)
                        viewModel.loadResults()
                    }
                }
            }

            8 -> {
                fragment.concatAdapter?.apply {
                    fragment.sortPopup?.let { addAdapter(it) }
                    fragment.authorPopup?.let { addAdapter(it) }
                    fragment.voiceActorPopup?.let { addAdapter(it) }
                }

                fragment.sortPopup?.let { adapter ->
                    val list = fragment.viewModel.searchHot.value?.popular_queries ?: listOf()
                    // Popular queries are split into two columns, the first one taking the odd item
                    val half = if ((list.size) % 2 == 0) (list.size) / 2 else (list.size) / 2 + 1
                    val firstList = list.subList(0, half)
                    val secondList = list.subList(half, list.size)

                    // Two SearchAdapters are built with RankingClickHandler indices 0 and 1;
                    // indexOffset is 1 for the first column and half + 1 for the second, which is
                    // 5 with 7 queries.
                    adapter.searchAdapter = SearchAdapter(adapter.context, RankingClickHandler(adapter, 0)).apply {
                        (owner as ArrayList<SearchHot>).clear()
                        (owner as ArrayList<SearchHot>).addAll(firstList)
                        indexOffset = 1
                    }
                    adapter.authorAdapter = SearchAdapter(adapter.context, RankingClickHandler(adapter, 1)).apply {
                        (owner as ArrayList<SearchHot>).clear()
                        (owner as ArrayList<SearchHot>).addAll(secondList)
                        indexOffset = half + 1
                    }
                    // Position 0 is notified after both adapters are replaced, so the popup
                    // rebinds with the new lists.
                    adapter.notifyItemChanged(0)
                }
                fragment.authorPopup?.let { adapter ->
                    val list = fragment.viewModel.searchHot.value?.popular_authors_and_teachers ?: listOf()
                    // The list is cleared before the new items are added, so the popup holds only
                    // the latest popular authors and teachers.
                    adapter.owner.clear()
                    adapter.owner.addAll(list)
                    adapter.notifyItemChanged(0)
                }
                fragment.voiceActorPopup?.let { adapter ->
                    val list = fragment.viewModel.searchHot.value?.popular_voice_actors ?: listOf()
                    adapter.owner.clear()
                    adapter.owner.addAll(list)
                    adapter.notifyItemChanged(0)
                }
            }

            9 -> {
                val value = input as String?
                fragment.contentAdapter?.let { adapter ->
                    adapter.viewType = Common.SearchViewType.valueOf(value!!)
                }
            }

            10 -> {
                fragment.updateCategoryHeader()
            }

            11 -> {
                val value = input as String
                fragment.binding?.tabPanel?.searchInput?.setText(value)
                // propertiesView is set to AUTHOR before the search starts, and the same property
                // is passed to searchKeyword.
                fragment.viewModel.propertiesView.value = arrayListOf(Common.SearchProperty.AUTHOR)
                fragment.searchKeyword(
                    keyword = value,
                    properties = arrayListOf(Common.SearchProperty.AUTHOR)
                )
            }

            else -> {
                // Any caseId outside 0 to 11, negatives included, lands here and runs the same
                // search as case 11, but with the VOICE_ACTOR property.
                val value = input as String
                fragment.binding?.tabPanel?.searchInput?.setText(value)
                fragment.viewModel.propertiesView.value = arrayListOf(Common.SearchProperty.VOICE_ACTOR)
                fragment.searchKeyword(keyword = value, properties = arrayListOf(Common.SearchProperty.VOICE_ACTOR))
            }
        }
    }
}
