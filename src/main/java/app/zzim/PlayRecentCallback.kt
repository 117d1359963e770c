/*
 * Adds a fetched page of recent plays to RecentPlayAdapter, moves its page number forward from the
 * last item's pagination, then calls callDiff with the position given by sendMoreRequest.
 */
package app.zzim

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.RecentData

class PlayRecentCallback(private val adapter: RecentPlayAdapter, private val page: Int):
	APIClient.Result<Any?>
{
	override fun onFailure(code: Int, message: String): Boolean {
		return false
	}

	
	override fun onSuccess(code: Int, p1: Any?) {
		// A null response leaves both items and page untouched.
		val responseItems = p1 as ArrayList<RecentData>?

		responseItems?.let {
			adapter.items.addAll(it)

			val pagination = (it.lastOrNull() as RecentData?)?.pagination

			// without pagination the page number ends up unchanged
			adapter.page = pagination?.next_page ?: adapter.page++

			adapter.callDiff(page)
		}
	}
}
