/*
 * Appends the next zzim page to the ZzimAdapter's items and replaces its pagination with the one
 * in the response.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim

class ZzimMoreResultCallback(private val adapter: ContentRecyclerViewFragment.ZzimAdapter) : APIClient.Result<APILorsaVioZzim.Response> {
    override fun onSuccess(code: Int, response: APILorsaVioZzim.Response?) {
        response?.let {
            // Taken before addAll, so it is the old last index: 10 items give 9, and the refresh
            // starts there.
            val position = adapter.zzimData.items.size - 1
            adapter.zzimData.items.addAll(it.items)
            adapter.zzimData.pagination = response.pagination
            adapter.callDiff(position)
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

}
