/*
 * Routes data and events on the home search screen into its adapters, and the mode fixed at
 * construction chooses the action. HomeSearchFragment registers modes 0, 1 and 2 as observers for
 * category responses, search histories and theme pages. Modes 3 and 4 are the history list's
 * search and delete callbacks, and mode 5 is the new-ebook banner callback. Each mode casts value
 * to the type it expects, so a mismatched value throws ClassCastException. The handler works
 * through the fragment's public adapter fields, so it has no effect until onViewCreated has set
 * them.
 */
package app.search2

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.database.SearchHistory
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse

class HomeEventHandler(val owner: HomeSearchFragment, val mode: Int): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val items = (value as CategoryResponse).items ?: listOf()
                owner.categoryAdapter?.let { adapter ->
                    owner.viewModel
                    val categories = ArrayList<Category>()
                    // An "all" entry from the string resource always comes first. Null items give
                    // a list holding only that entry.
                    categories.add(Category(title = owner.getString(R.string.common_all)))
                    categories.addAll(items)
                    adapter.adapter?.let { itemAdapter ->
                        itemAdapter.items.clear()
                        itemAdapter.items.addAll(categories)
                        itemAdapter.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                val histories = value as List<SearchHistory>
                owner.historyAdapter?.let {
                    val mutableHistories = histories as? MutableList<SearchHistory>
                    // Only the newest 10 entries are kept, and items is null when the list is not
                    // a MutableList.
                    val items = mutableHistories?.let { list -> list.take(10).toMutableList() }
                    // The incremental path runs only when a stored list from a previous call
                    // exists and differs from the new one. The first load and an unchanged list
                    // take the full replace below.
                    if (!it.b.isNullOrEmpty() && it.b != items) {
                        // New entries are those equal to no stored entry. For example, stored [a,
                        // b, c] and new [d, a, b, c] give [d].
                        val filterItems = items?.filter { history -> !(it.b?.contains(history) ?: false) } as? MutableList<SearchHistory>
                        val adapter = it.g
                        if (adapter != null) {
                            val newItems = filterItems?.let { list -> list.take(10).toMutableList() }
                            val first = adapter.items?.let { list -> list.firstOrNull() }
                            val newFirst = newItems?.let { list -> list.firstOrNull() }
                            // A single new entry equal to the current top needs no change
                            if (newItems == null || newItems.size != 1 || first?.search_name != newFirst?.search_name) {
                                // Drop older copies of the new entries, then put the new entries on top
                                newItems?.forEach { newItem ->
                                    val index = adapter.items?.indexOfFirst { history -> history.search_name == newItem.search_name } ?: -1
                                    // Matching is by search_name, so an older copy of a
                                    // re-searched term is removed before it is re-added on top. In
                                    // the example, d has no copy and is inserted at 0, giving [d,
                                    // a, b, c].
                                    if (index >= 0) {
                                        adapter.items?.removeAt(index)
                                        adapter.notifyItemRemoved(index)
                                    }
                                }
                                if (!newItems.isNullOrEmpty()) {
                                    adapter.items?.addAll(0, newItems)
                                    adapter.notifyItemRangeInserted(0, newItems.size)
                                }
                                // Keep at most 10 entries
                                adapter.items?.let { list ->
                                    if (list.size > 10) {
                                        // subList is a view, so clearing it removes positions 10
                                        // onward from items itself.
                                        val overflow = list.subList(10, list.size)
                                        val size = overflow.size
                                        overflow.clear()
                                        adapter.notifyItemRangeRemoved(10, size)
                                    }
                                }
                            }
                        }
                        // This runs whenever the incremental path was taken, even when no row
                        // changed.
                        it.h?.smoothScrollToPosition(0)
                    } else {
                        it.g?.let { adapter ->
                            adapter.items = items
                            adapter.notifyDataSetChanged()
                        }
                        it.notifyItemChanged(0)
                    }
                    // Storing the trimmed list makes the next call compare against what was just
                    // applied.
                    it.b = items
                }
            }
            2 -> {
                val response = value as ThemeResponse
                // An empty theme response removes the theme section from the concatenated list. If
                // themeAdapter is null, return leaves invoke entirely.
                if (response.items.isNullOrEmpty()) {
                    owner.concatAdapter?.let { adapter ->
                        val themeAdapter = owner.themeAdapter ?: return
                        adapter.removeAdapter(themeAdapter)
                    }
                }
                // The response is passed on even when it is empty, as long as the theme adapter
                // exists.
                owner.themeAdapter?.setThemeResponse(response)
            }
            3 -> {
                // The value is the search term passed by the history adapter's callback.
                owner.startSearch(value as String)
            }
            4 -> {
                owner.viewModel.deleteSearchHistory(value as SearchHistory)
            }
            else -> {
                (value as Boolean).let {
                    // Every mode other than 0 to 4 ends up here, so value must be a Boolean. True
                    // closes the banner, and false opens the new-ebook search.
                    if(it) {
                        val adapter = owner.concatAdapter
                        if (adapter != null) {
                            owner.newEbookBanner?.let { binding->
                                adapter.removeAdapter(binding)
                                // The flag makes HomeSearchFragment leave the banner out of the
                                // list the next time its view is created. When a concat adapter
                                // exists but no banner adapter, the flag stays unset.
                                Pref.isCloseSearchNewEbook = true
                            }
                        } else {
                            Pref.isCloseSearchNewEbook = true
                        }
                    }
                    else {
                        // Opens a category-entry search limited to eBook content and sorted newest
                        // first.
                        val filterParam = app.search2.SearchRequest(Common.SearchEntryPointType.CATEGORY).apply {
                            contentType = Common.ContentType.eBook
                            accessPointType = Common.SearchAccessPointType.SEARCH
                            sortType = Common.SearchSortType.NEW
                        }
                        owner.pushFragment(filterParam)
                        TrackingLogic.logAnalyticsLogEvent("Main_search_new_ebook_banner_click", emptyMap())
                    }
                }
            }
        }
    }
}
