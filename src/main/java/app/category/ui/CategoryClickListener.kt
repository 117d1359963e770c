/*
 * Handles taps on the kids card: kind 0 asks the host to open the Q&A screen, and any other kind
 * opens a newest-first search of the kids type's own category and logs an analytics event.
 */
package app.category.ui

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * Click listeners of [KidsBannerAdapter]: 0 = empty view, else = move to the whole list.
 */
class CategoryClickListener(private val adapter: KidsBannerAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                adapter.listener?.openQnA()
            }
            else -> {
                // The category is built from the kids type's code alone, so the search covers that
                // type's whole list.
                val category = Category(code = adapter.kidsType.categoryCode)
                adapter.listener?.openSearchWithCategory(category, SearchSortType.NEW, null)
                val log =
                    when (adapter.kidsType) {
                        KidsType.CHILD -> "Main_k_new_baby_list_click"
                        KidsType.CHILDREN -> "Main_k_new_child_list_click"
                    }
                // The event is logged even when listener is null and nothing opened.
                TrackingLogic.logAnalyticsLogEvent(log, emptyMap())
            }
        }
    }
}
