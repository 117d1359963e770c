/*
 * Handles a tap on a hot-search ranking keyword the same way for every kind. The keyword goes to
 * the owner's results observer, and a Search_ranking_click analytics event is then logged with the
 * keyword under the key keyword.
 */
package app.contents.ui

import app.search.SearchHotConcatAdapter
import app.search2.SearchResultsObserver

import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

import kotlin.Function1

class RankingClickHandler(
    val owner: SearchHotConcatAdapter,
    val kind: Int
) : Function1<Any, Any?> {

    override fun invoke(value: Any): Any {
        val keyword = value as String
        when (kind) {
            0 -> {
                (owner.resultsObserver as SearchResultsObserver).invoke(keyword)
                // The event is logged after the observer call, so an observer that throws means no
                // event is logged.
                TrackingLogic.logAnalyticsLogEvent(
                    "Search_ranking_click",
                    ("keyword") to keyword
                )
            }

            else -> {
                (owner.resultsObserver as SearchResultsObserver).invoke(keyword)
                TrackingLogic.logAnalyticsLogEvent(
                    "Search_ranking_click",
                    ("keyword") to keyword
                )
            }
        }
        return Unit
    }
}
