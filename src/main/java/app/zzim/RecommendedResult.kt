/*
 * Turns the recommendation reply into ContentData rows for a ContentAdapter, or shows the empty
 * message when it has no items. A null result or a failure leaves the list as it was.
 */
package app.zzim

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.RecommendData

class RecommendedResult(private val fragment: LibraryFragment): APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        (result as RecommendData?)?.let { recommendData ->
            if (recommendData.items.isEmpty()) {
                fragment.showEmptyMessage()
            } else {
                val contentDataList = recommendData.items.map { recommendContentsData ->
                    recommendContentsData.afterParse()
                    recommendContentsData as ContentData
                }
                // Copied into a new ArrayList, the list type the adapter takes.
                fragment.binding.listView.adapter = ContentAdapter(fragment, ArrayList(contentDataList))
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

}
