/*
 * Handles the reply to a recent-class delete: on success it removes the row at the given position
 * from the RecentPlayAdapter and refreshes that adapter.
 */
package app.zzim

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioRecentKlassDelete

class KlassDeleteResult (private val adapter: RecentPlayAdapter, private val position: Int?) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, result: Any?) {
        // A null result returns early; any other result type throws.
        val response = result as APILorsaVioRecentKlassDelete.Response? ?: return

        // A null position removes the first row.
        adapter.items.removeAt(position ?: 0)
        adapter.callDiff(position ?: 0)
    }

    override fun onFailure(code: Int, message: String): Boolean {

        return false
    }
}
