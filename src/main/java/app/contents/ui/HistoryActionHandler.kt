/*
 * Handles a tap on a search-history entry according to kind. Kind 0 sends the entry's search name
 * to the d handler. Any other kind finds the stored entry with that name, passes it to e and
 * removes it from the list.
 */
package app.contents.ui

import kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter.SearchHistoryAdapter

import app.search2.HomeEventHandler

import kr.co.quasanex.youngkangapp.common.database.SearchHistory

import kotlin.Function1

class HistoryActionHandler(
    val adapter: SearchHistoryAdapter,
    val kind: Int
) : Function1<Any, Any?> {

    override fun invoke(value: Any): Any {
        val item = value as SearchHistory
        when (kind) {
            0 -> {
                (adapter.d as HomeEventHandler).invoke(item.search_name)
            }

            else -> {
                (adapter.b as ArrayList<SearchHistory>?)
                    ?.first { i -> i.search_name == item.search_name }
                    ?.also {
                        (adapter.e as HomeEventHandler).invoke(it)
                        (adapter.b as ArrayList<SearchHistory>?)?.remove(it)
                        // Row 0 is redrawn only when this removal leaves the list empty.
                        if ((adapter.b as ArrayList<SearchHistory>?)?.isEmpty() == true) adapter.notifyItemChanged(0)
                    }
            }
        }
        return Unit
    }
}
