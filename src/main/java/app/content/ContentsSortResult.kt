/*
 * Works like the tab-based contents handler but is keyed by kids type. It sets paging on the
 * received page, appends an ad footer to a final non-empty daily-hot page, and routes the page to
 * one of four view model streams chosen by kids type and sort type.
 */
package app.content

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class ContentsSortResult(
    private val sortType: Common.SearchSortType,
    private val kidsType: Common.KidsType,
    private val viewModel: HomeViewModel2
) : APIClient.Result<Any?> {

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val res = result as ContentsResponse? ?: return
        // The next page starts after the items received, before any ad row is added.
        res.offset = res.items?.size ?: 0
        // No tab stops paging here: 20 or more items always give hasNext true.
        res.hasNext = (res.items?.size ?: 0) >= 20
        val hasData = !(res.items?.isEmpty() ?: true)
        // With 7 daily-hot items, hasNext is false, so the footer is added and the list grows to
        // 8.
        val showAd = hasData && !res.hasNext && sortType == Common.SearchSortType.DAILY_HOT
        if (showAd) {
            res.items?.add(Contents(is_support_footer = true))
        }

        // 전체/키즈(EBOOK)
        when (kidsType) {
            Common.KidsType.CHILD -> {
                // Any sort type other than DAILY_HOT, not only NEW, lands in the new stream.
                when (sortType) {
                    Common.SearchSortType.DAILY_HOT -> viewModel.kidsDailyHot.setValue(res)
                    else -> viewModel.kidsNew.setValue(res)
                }
            }
            Common.KidsType.CHILDREN -> {
                // Same split as for CHILD, into the all-kids streams.
                when (sortType) {
                    Common.SearchSortType.DAILY_HOT -> viewModel.allDailyHot.setValue(res)
                    else -> viewModel.allNew.setValue(res)
                }
            }
            else -> Unit
        }
    }
}
