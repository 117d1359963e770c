/*
 * Routes one click on a main page to one of three actions, picked by the mode number it was built
 * with, and then logs an analytics event. Mode 0 expects a ContentData tag and opens its detail
 * page. Mode 1 expects a nullable Category and opens search. Every other mode expects a non-null
 * Category and switches the page to it. It reads and writes the MainPageAdapter's listener,
 * binding, category and contentsAdapter, so it acts on whatever state that adapter holds at click
 * time.
 */
package app.main

import androidx.core.view.isVisible
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.RecommendTabType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import app.main.section.CurationViewType

/**
 * The result type is Any, but every call returns Unit, so callers use it only for its side
 * effects.
 */
class CategoryEventHandler(val pageAdapter: MainPageAdapter, val type: Int): (Any?) -> Any {
    override fun invoke(tag: Any?): Any {
        when (type) {
            0 -> {
                // A null tag or a tag of another type makes this cast throw.
                val contentData = tag as ContentData

                pageAdapter.listener?.openContentDetail(contentData)

                // The main tab is checked first, and the recommend tab and kids type only under
                // RECOMMEND. For example, RECOMMEND with KIDS and CHILD gives
                // Main_r_new_baby_click. Every unmatched combination gives an empty name, which is
                // still passed to the logger.
                val eventName = when(pageAdapter.mainTabType) {
                    MainTabType.KLASS -> "Main_c_new_click"
                    MainTabType.RECOMMEND ->
                        when (pageAdapter.recommendTabType) {
                            RecommendTabType.EBOOK -> "Main_r_new_ebook_click"
                            RecommendTabType.AUDIOBOOK -> "Main_r_new_audio_click"
                            RecommendTabType.KLASS -> ""
                            RecommendTabType.KIDS -> {
                                when(pageAdapter.kidsType) {
                                    KidsType.CHILDREN -> "Main_r_new_child_click"
                                    KidsType.CHILD -> "Main_r_new_baby_click"
                                    null -> ""
                                }
                            }
                            RecommendTabType.WEBNOVEL -> ""
                            RecommendTabType.ALL -> ""
                            null -> ""
                        }
                    MainTabType.EBOOK -> "Main_e_new_click"
                    MainTabType.AUDIOBOOK -> "Main_a_new_click"
                    else -> ""
                }

                // Event properties are built from the clicked content by
                // TrackingLogic.getContentsProperties.
                TrackingLogic.logAnalyticsLogEvent(eventName, TrackingLogic.getContentsProperties(contentData))
            }
            1 -> {
                // A null category is passed on to the search as it is, and the sort is fixed to
                // NEW.
                val category = tag as Category?
                pageAdapter.listener?.openSearchWithCategory(category, Common.SearchSortType.NEW, tabType = pageAdapter.recommendTabType)
            }
            else -> {
                // Unlike mode 1, this cast throws on a null tag.
                val category = tag as Category

                // The empty state is hidden and the progress bar shown before the listener loads
                // the new category.
                pageAdapter.binding?.constraintLayoutEmpty?.isVisible = false
                pageAdapter.binding?.progressBar?.isVisible = true

                // Both the page adapter and its contents adapter hold the category, so both are
                // set here.
                pageAdapter.category = category
                pageAdapter.contentsAdapter?.category = category

                // The removal is reported with the old response size before the response is
                // cleared. For example, 12 items give notifyItemRangeRemoved(0, 12), and no
                // response gives a count of 0.
                pageAdapter.contentsAdapter?.also { adapter ->
                    val count = adapter.contentsResponse?.items?.size ?: 0
                    adapter.notifyItemRangeRemoved(0, count)
                    adapter.contentsResponse = null
                }

                // Loading the new category is left to the listener, with the NEW-category curation
                // type and the current recommend tab and kids type.
                pageAdapter.listener?.onCategoryClick(category, CurationViewType.TYPE_CATEGORY_NEW, pageAdapter.recommendTabType, pageAdapter.kidsType)

                // A null or empty category code is logged as N00.
                val bookCategoryId = category.code?.takeIf { s -> s.isNotEmpty() } ?: "N00"

                val eventName = when(pageAdapter.mainTabType) {
                    MainTabType.KLASS -> "Main_c_new_category_click"
                    MainTabType.RECOMMEND ->
                        when (pageAdapter.recommendTabType) {
                            RecommendTabType.EBOOK -> "Main_r_new_ebook_category_click"
                            RecommendTabType.AUDIOBOOK -> "Main_r_new_audio_category_click"
                            RecommendTabType.KLASS -> ""
                            RecommendTabType.KIDS -> {
                                when(pageAdapter.kidsType) {
                                    KidsType.CHILDREN -> "Main_r_new_child_category_click"
                                    KidsType.CHILD -> "Main_r_new_baby_category_click"
                                    null -> ""
                                }
                            }
                            RecommendTabType.WEBNOVEL -> ""
                            RecommendTabType.ALL -> ""
                            null -> ""
                        }
                    MainTabType.EBOOK -> "Main_e_new_category_click"
                    MainTabType.AUDIOBOOK -> "Main_a_new_category_click"
                    else -> ""
                }

                // Category clicks log only the category id and title, not the full content
                // properties used in mode 0.
                TrackingLogic.logAnalyticsLogEvent(eventName, mapOf(
                        "category_id" to bookCategoryId,
                        "title" to category.title,
                ))
            }
        }

        return Unit
    }
}
