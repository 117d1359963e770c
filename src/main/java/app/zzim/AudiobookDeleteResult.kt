/*
 * Handles the reply to a recent-audiobook delete: on success it removes the row at the given
 * position from the RecentPlayAdapter and asks the adapter to refresh.
 */
package app.zzim

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioRecentAudiobookDelete

class AudiobookDeleteResult (private val adapter: RecentPlayAdapter, private val position: Int?) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, result: Any?) {

        // A null result returns early; a non-null result of another type throws
        // ClassCastException.
        val response = result as APILorsaVioRecentAudiobookDelete.Response? ?: return

        // A null position falls back to 0, the first row.
        adapter.items.removeAt(position ?: 0)
        adapter.callDiff(position ?: 0)
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

}
