/*
 * Handles clicks on main-page section headers, choosing the action by kind. A kind of 0 opens the
 * Q&A screen; any other value opens a search sorted by newest, then logs an analytics event named
 * for the current main, recommend and kids tabs. All of that state is read from the owning
 * MainPageAdapter.
 */
package app.main

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class HeaderClickListener(val owner: MainPageAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.listener?.openQnA()
            }

            else -> {
                owner.run {
                    listener?.also {
                        // Only the KIDS recommend tab passes a category, built from the kids
                        // type's code; every other tab passes null.
                        it.openSearchWithCategory(
                            category = if (recommendTabType == Common.RecommendTabType.KIDS) Category(
                                code = kidsType?.categoryCode
                            ) else null,
                            sortType = Common.SearchSortType.NEW,
                            tabType = recommendTabType
                        )
                    }

                    // The name is picked by main tab, then recommend tab, then kids type; e.g.
                    // RECOMMEND with KIDS and CHILDREN gives Main_r_new_child_list_click, and
                    // combinations not listed give an empty name.
                    val eventName = when (mainTabType) {
                        Common.MainTabType.RECOMMEND -> when (recommendTabType) {
                            Common.RecommendTabType.KIDS -> when (kidsType) {
                                Common.KidsType.CHILD -> "Main_r_new_baby_list_click"
                                Common.KidsType.CHILDREN -> "Main_r_new_child_list_click"
                                null -> ""
                            }

                            Common.RecommendTabType.EBOOK -> "Main_r_new_ebook_list_click"
                            Common.RecommendTabType.AUDIOBOOK -> "Main_r_new_audio_list_click"
                            else -> ""
                        }

                        Common.MainTabType.EBOOK -> "Main_e_new_list_click"
                        Common.MainTabType.AUDIOBOOK -> "Main_a_new_list_click"
                        Common.MainTabType.KLASS -> "Main_c_new_list_click"
                        else -> ""
                    }

                    // The event is logged even when the name is empty or listener is null.
                    TrackingLogic.logAnalyticsLogEvent(eventName, emptyMap())

                }
                return
            }
        }
    }
}
