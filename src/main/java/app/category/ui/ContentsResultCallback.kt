/*
 * Merges one page of contents into the owner adapter's stored response, then asks the owner to
 * diff from the offset this callback was created with. A null result returns without calling
 * callDiff, while a null owner.response skips the merge but still calls it.
 */
package app.category.ui

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class ContentsResultCallback(private val owner: PopularContentsAdapter, private val offset: Int) : APIClient.Result<Any?> {
    override fun onSuccess(apiRequest: Int, result: Any?) {
        val response = result as ContentsResponse?
        if (response == null) {
            return
        }
        owner.response?.apply {
            this.offset += 20
            // hasNext is judged before appending: a page of 20 onto 280 stored items keeps it
            // true, while a shorter page or 300 stored items makes it false.
            hasNext = (response.items?.size ?: 0) >= 20 && (owner.response?.items?.size ?: 0) < 300
            owner.response?.items?.apply {
                addAll(response.items ?: arrayListOf())
            }
            // Sorting by descending popularity happens before the marker is added, so the marker
            // ends up last.
            owner.response?.items?.sortWith { first, second -> compareValues(second.popularity, first.popularity) }
            // Once the last page is reached, append the "more" marker item.
            if (owner.response?.hasNext?.not() == true) {
                owner.response?.items?.apply {
                    add(Contents(isMore = true))
                }
            }
        }
        owner.callDiff(
            offset
        )
    }

    override fun onFailure(apiRequest: Int, message: String): Boolean {
        return false
    }

}
