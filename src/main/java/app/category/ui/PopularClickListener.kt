/*
 * Handles clicks in the popular section header. Type 0 opens the Q&A screen. Any other type opens
 * a daily-hot search for the owner's kids type and logs a list click.
 */
package app.category.ui

import app.category.ui.CategoryHeaderAdapter
import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class PopularClickListener(val owner: CategoryHeaderAdapter, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                owner.homeTabFragment?.openQnA()
            }
            else -> {
                // The search gets a new Category that holds only the category code of the owner's
                // kidsType, not the category chosen in the list.
                owner.homeTabFragment?.openSearchWithCategory(
                    Category(
                        code = owner.kidsType.categoryCode
                    ),
                    Common.SearchSortType.DAILY_HOT,
                    null,
                )

                TrackingLogic.logAnalyticsLogEvent(
                    when (owner.kidsType) {
                        Common.KidsType.CHILD -> "Main_k_popular_baby_list_click"
                        Common.KidsType.CHILDREN -> "Main_k_popular_child_list_click"
                    },
                    emptyMap()
                )
            }
        }
    }
}
