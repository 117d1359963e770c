/*
 * Handles the result of a paged contents request for a HotContentAdapter. It appends the new page
 * to owner.response, updates offset and hasNext, and then calls owner.callDiff with the stored
 * position. A failure returns false and leaves the response unchanged.
 */
package app.main


import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class ContentsResultCallback2(val owner: HotContentAdapter, val position: Int) : APIClient.Result<Any?> {

    override fun onFailure(
        code: Int,
        message: String,
    ): Boolean {
        return false
    }

    override fun onSuccess(
        code: Int,
        result: Any?,
    ) {
        var homeOuterResponseTemp: ContentsResponse? = null
            // A non-null result of another type makes this cast throw.
            homeOuterResponseTemp = result as ContentsResponse?
        if (homeOuterResponseTemp != null) {
            // Advances by one page of 20, starting from 0 when the offset is unset.
            owner.response?.offset = (owner.response?.offset?:0) + 20

            // Pages hold 20 items; loading stops once 300 items are reached.
            owner.response?.hasNext = (homeOuterResponseTemp?.items?.size ?: 0) >= 20 && (owner.response?.items?.size ?: 0) < 300
            // hasNext was computed before this append, so the 300 limit counts the items held
            // before this page.
            owner.response?.items?.addAll(homeOuterResponseTemp?.items ?: mutableListOf())

            // Drops any isMore marker so that at most one is left after the next step.
            owner.response?.apply {
                this.items?.let {
                    it.removeAll { item ->
                        item.isMore == true
                    }
                }
            }

            // When no further page will load, one isMore marker is appended at the end.
            if (owner.response?.hasNext == false) {
                owner.response?.run {
                    this.items?.add(Contents(isMore = true))
                }
            }

            owner.callDiff(position)
        }
    }
}
