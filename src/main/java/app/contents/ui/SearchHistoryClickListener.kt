/*
 * Handles a tap on a search history entry. Type 0 passes the entry to the adapter's secondary
 * callback and logs its keyword. Any other type hands it to the items callback and removes it from
 * the list shown.
 */
package app.contents.ui

import android.view.View
import kr.co.quasanex.youngkangapp.common.database.SearchHistory
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import app.search.SearchHotConcatAdapter

class SearchHistoryClickListener(
    val holder: SearchHotConcatAdapter,
    val history: SearchHistory,
    val type: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (holder.secondary as (SearchHistory) -> Unit).invoke(history)
                TrackingLogic.logAnalyticsLogEvent(
                    "Search_recent_keyword_click",
                    ("keyword") to history.search_name
                )
            }
            else -> {
                // The index is found by keyword before removal, since the row's position is gone
                // once the entry is removed; it is -1 when the list is null or has no match.
                val idx =
                    (holder.owner as List<SearchHistory>?)?.indexOfFirst { it.search_name == history.search_name }
                        ?: -1
                (holder.items as (SearchHistory) -> Unit).invoke(history)
                (holder.owner as MutableList<SearchHistory>?)?.remove(history)
                holder.notifyItemRemoved(idx)
            }
        }
    }
}
