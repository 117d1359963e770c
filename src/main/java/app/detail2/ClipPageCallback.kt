/*
 * Handles one page of clips from the server by appending them to the adapter's list and storing
 * the next cursor, or an empty string when none comes back. It then calls callDiff with this
 * page's position before refreshing the whole list; failures return false.
 */
package app.detail2

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip

class ClipPageCallback(
    private val adapter: ClipListAdapter,
    private val position: Int
): APIClient.Result<Any?> {
    override fun onSuccess(code: Int, any: Any?) {
        val response = any as APIContentsClip.Response?
        adapter.clips?.addAll(response?.clips ?: arrayListOf())
        adapter.nextClipId = response?.pagination?.cursor?.next ?: ""
        adapter.callDiff(position)
        adapter.notifyDataSetChanged()
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

}
