/*
 * Routes the kids card's content and category callbacks to the host fragment by kind. Kind 0 opens
 * a content item's detail and logs it. Kind 1 opens a newest-first search for a category that may
 * be null. Any other kind makes the category current, empties the contents grid until new data
 * arrives, asks the host to load that category and logs the choice. Each cast throws if a caller
 * passes the wrong type for its kind.
 */
package app.category.ui

import app.main.section.CurationViewType
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * Click callbacks of [KidsBannerAdapter]: 0 = content item, 1 = "more" of a category, else = category tab.
 */
class ContentsCallback(private val adapter: KidsBannerAdapter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val content = param as ContentData
                adapter.listener?.openContentDetail(content)
                val log =
                    when (adapter.kidsType) {
                        KidsType.CHILD -> "Main_k_new_baby_click"
                        KidsType.CHILDREN -> "Main_k_new_child_click"
                    }
                TrackingLogic.logAnalyticsLogEvent(log, TrackingLogic.getContentsProperties(content))
            }
            1 -> {
                val cat = param as Category?
                adapter.listener?.openSearchWithCategory(cat, SearchSortType.NEW, null)
            }
            else -> {
                // Category click
                val cat = param as Category
                // Stored on both adapters so a later onCreateViewHolder and the contents grid
                // agree on the current category.
                adapter.category = cat
                adapter.contentsAdapter?.category = cat
                adapter.contentsAdapter?.let { contentsAdapter ->
                    val size = contentsAdapter.contents?.items?.size ?: 0
                    // The range is read before contents is nulled; with no items the size is 0 and
                    // nothing is removed.
                    contentsAdapter.notifyItemRangeRemoved(0, size)
                    contentsAdapter.contents = null
                }
                adapter.listener?.onCategoryClick(cat, CurationViewType.TYPE_CATEGORY_NEW, null, adapter.kidsType)
                // A null or empty code is logged as "N00", so an empty code "" gives category_id
                // N00.
                val catCode =
                    when (val code = cat.code) {
                        null -> "N00"
                        else ->
                            if (code.isNotEmpty())
                                code
                            else "N00"
                    }
                val log =
                    when (adapter.kidsType) {
                        KidsType.CHILD -> "Main_k_new_baby_category_click"
                        KidsType.CHILDREN -> "Main_k_new_child_category_click"
                    }
                val params = arrayOf(
                    "category_id" to catCode,
                    "title" to cat.title
                )
                val extras = mapOf(*params)
                TrackingLogic.logAnalyticsLogEvent(log, extras)
            }
        }
    }
}
