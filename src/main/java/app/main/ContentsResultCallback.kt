/*
 * Receives one further page of contents and appends it to the owner's current response. Before
 * appending, it updates hasNext and offset, then asks the owner to refresh from pageIndex. Nothing
 * is stored if the owner has no response, and a failure leaves all state unchanged.
 */
package app.main

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class ContentsResultCallback(
        val owner: PersonalizeContentsAdapter,
        val pageIndex: Int
) : APIClient.Result<Any?> {
    override fun onSuccess(type: Int, response: Any?) {
        (response as ContentsResponse?)?.apply {
            owner.response?.also {
                // The owner's size is read before the addAll below. A full page of 20 with 100
                // already loaded keeps hasNext true, while a short page or 280 loaded items ends
                // paging.
                it.hasNext = (this.items?.size ?: 0) >= 20 && (owner.response?.items?.size ?: 0) < 280
                // Offset grows by the page size, so 40 plus 20 gives 60. A page with null items
                // sets it to 0.
                it.offset = this.items?.size?.let { size -> (owner.response?.offset ?: 0) + size } ?: 0
                it.items?.addAll(this.items ?: emptyList())
                owner.callDiff(pageIndex)
            }
        }
    }

    override fun onFailure(type: Int, message: String): Boolean {
        return false
    }
}
