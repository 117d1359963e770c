/*
 * Handles the server reply to deleting a recent klass item by dropping that row from the
 * RecentAdapter list and refreshing it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioRecentKlassDelete

class RecentKlassDeleteResultCallback(private val adapter: ContentRecyclerViewFragment.RecentAdapter, private val position: Int?) : APIClient.Result<APILorsaVioRecentKlassDelete.Response> {
    override fun onSuccess(code: Int, response: APILorsaVioRecentKlassDelete.Response?) {
        // A null response leaves the list untouched; a null position removes and refreshes index
        // 0.
        response?.let {
            adapter.recentDataList.removeAt(position ?: 0)
            adapter.callDiff(position ?: 0)
        }
    }

    /**
     * Every failure returns false and changes nothing locally.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
