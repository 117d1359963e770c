/*
 * Shows recent play history in a RecentPlayAdapter, or the empty message when no entries come
 * back. A null result or a failure changes nothing.
 */
package app.zzim

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.RecentData as PlayHistoryResponseData

class RecentPlayResult(private val fragment: LibraryFragment): APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        (result as ArrayList<PlayHistoryResponseData>?)?.let { results ->
            if (results.size > 0) {
                fragment.binding.listView.adapter = RecentPlayAdapter(fragment, results)
            } else if (results.isEmpty()) {
                fragment.showEmptyMessage()
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

}
