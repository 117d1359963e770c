/*
 * Adds a loaded page of zzim items and its pagination to the adapter's data, then calls callDiff.
 */
package app.zzim

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim

class ZzimListCallback(private val adapter: ZzimAdapter): APIClient.Result<Any?> {
	override fun onFailure(code: Int, message: String): Boolean {
		return false
	}

	override fun onSuccess(code: Int, p1: Any?) {
		val response = p1 as APILorsaVioZzim.Response?

		response?.let {
			// Last position before the new items are added, e.g. 10 items give 9; an empty list
			// gives -1.
			val index = adapter.data.items.size - 1

			adapter.data.items.addAll(it.items)
			adapter.data.pagination = it.pagination

			adapter.callDiff(index)
		}
	}
}
