/*
 * Takes one page of contents for the home screen's hot or new list, sets its paging fields, may
 * append an ad footer row, and publishes the page to the view model stream that matches its sort
 * type.
 */
package app.content

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class ContentsListResult(
    private val viewModel: HomeViewModel2,
    private val sortType: Common.SearchSortType
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        // A null reply is dropped, so nothing is published.
        val res = result as ContentsResponse? ?: return
        // The next page starts after the items received, before any ad row is added.
        res.offset = res.items?.size ?: 0
        // A full page of 20 or more items means more may follow, but the webnovel tab never pages.
        // For example, 20 items on another tab give true, and 12 items give false.
        res.hasNext = (res.items?.size ?: 0) >= 20 && viewModel.selectedTab != Common.MainTabType.WEBNOVEL
        val hasData = !(res.items?.isEmpty() ?: true)
        // The footer goes only after the last page of a non-empty daily-hot list outside the
        // webnovel tab.
        val showAd =
            hasData && !res.hasNext && viewModel.selectedTab != Common.MainTabType.WEBNOVEL && sortType == Common.SearchSortType.DAILY_HOT
        if (showAd) {
            // 신규탭에서는 AD 노출 안됨
            res.items?.add(Contents(is_support_footer = true))
        }

        // Sort types other than DAILY_HOT and NEW are dropped here.
        when (sortType) {
            Common.SearchSortType.DAILY_HOT -> {
                viewModel.hotContents.setValue(res)
            }
            Common.SearchSortType.NEW -> {
                viewModel.newContents.setValue(res)
            }
            else -> {
            }
        }
    }
}
