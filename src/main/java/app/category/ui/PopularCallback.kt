/*
 * Routes taps from the popular section through the owning CategoryHeaderAdapter and its
 * homeTabFragment, with type choosing the action. Type 0 opens the detail of a content. Type 1
 * opens a daily-hot search for a category. Any other type switches the popular category in place
 * and logs an analytics event.
 */
package app.category.ui

import app.category.ui.CategoryHeaderAdapter
import app.main.section.CurationViewType
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class PopularCallback(val owner: CategoryHeaderAdapter, val type: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when(type) {
            0 -> {
                val content = data as ContentData
                owner.homeTabFragment?.openContentDetail(content)
            }
            1 -> {
                // Only this branch casts to a nullable Category, so a null value goes straight on
                // to the search.
                val category = data as Category?
                owner.homeTabFragment?.openSearchWithCategory(category, Common.SearchSortType.DAILY_HOT, null)
            }
            else -> {
                val category = data as Category
                // The new category is stored on the owner and on its contents adapter, so the
                // adapter's later page requests and labels use it.
                owner.category = category
                owner.contentsAdapter?.category = category
                owner.contentsAdapter?.run {
                    // The old item count is read before response is cleared, because the adapter
                    // counts its rows from response.
                    notifyItemRangeRemoved(0, response?.items?.size ?: 0)
                    response = null
                }

                owner.homeTabFragment?.onCategoryClick(category, CurationViewType.TYPE_CATEGORY_HOT, null, owner.kidsType)

                // A missing or empty code is logged as "N00".
                val code = category.code?.takeIf { it.count() > 0 } ?: "N00"
                TrackingLogic.logAnalyticsLogEvent(
                    when (owner.kidsType) {
                        Common.KidsType.CHILD -> "Main_k_popular_baby_category_click"
                        Common.KidsType.CHILDREN -> "Main_k_popular_child_category_click"
                    },
                    mapOf(
                        "category_id" to code,
                        "title" to category.title
                    )
                )
            }
        }
    }
}
