/*
 * Appends the next page of recent items to the RecentAdapter and advances its page counter from
 * the server's pagination.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content


import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.RecentData

class RecentMoreResultCallback(private val adapter: ContentRecyclerViewFragment.RecentAdapter, private val position: Int) : APIClient.Result<java.util.ArrayList<RecentData>> {
    override fun onSuccess(code: Int, response: java.util.ArrayList<RecentData>?) {
        response?.let {
            adapter.recentDataList.addAll(it)
            // Pagination is read from the last item of the batch, so an empty batch has none.
            val pagination = it.lastOrNull()?.pagination
            // Without pagination info, move on to the page after the current one
            val nextPage = if (pagination != null) {
                pagination.next_page
            } else {
                // Example: nextPage 3 with no pagination becomes 4.
                adapter.nextPage + 1
            }
            adapter.nextPage = nextPage
            // The refresh starts at the position given when this callback was made, not at the new
            // list size.
            adapter.callDiff(position)
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
