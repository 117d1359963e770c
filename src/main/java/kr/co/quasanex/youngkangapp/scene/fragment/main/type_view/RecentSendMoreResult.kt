/*
 * Appends a page of recent items to the adapter, moves its next-page counter forward and refreshes
 * the adapter at the position this result was created with.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.RecentData

class RecentSendMoreResult(val adapter: MainTypeView.RecentAdapter, private val position: Int) :
    APIClient.Result<ArrayList<RecentData>> {
    override fun onSuccess(code: Int, response: ArrayList<RecentData>?) {
        response?.let {
            adapter.apply {
                // Only the first item's pagination is read, so an empty response or a null
                // next_page takes the fallback.
                val nextPage = response.firstOrNull()?.pagination?.next_page ?: run {
                    // The fallback is the current page number plus one.
                    this.nextPage + 1
                }

                // The explicit this. is needed because the local val shadows the adapter's
                // nextPage property.
                this.nextPage = nextPage
                recentDataList.addAll(response)
                callDiff(position)
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
