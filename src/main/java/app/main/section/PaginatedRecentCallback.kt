/*
 * Appends one page of recent-play items to PlayRecentAdapter and moves its page counter forward.
 */
package app.main.section

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.RecentData

internal class PaginatedRecentCallback(private val adapter: PlayRecentAdapter, private val page: Int) :
    APIClient.Result<Any?> {

    override fun onSuccess(code: Int, result: Any?) {
        // A null result leaves the adapter untouched.
        val list = result as ArrayList<RecentData>?
        list?.run {
            val data = this.lastOrNull() as RecentData?
            val pagination = data?.pagination
                // The next page comes from the last item's pagination when present; otherwise the
                // counter is simply incremented by one.
                if (pagination != null)
                    adapter.page = pagination.next_page
                else
                    adapter.page++
                adapter.items.addAll(this)
                // callDiff gets the page this request was made for, not the updated counter.
                adapter.callDiff(page)

        }
    }

    override fun onFailure(errorCode: Int, message: String): Boolean {
        return false
    }
}
