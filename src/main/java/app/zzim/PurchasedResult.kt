/*
 * Shows purchased items for the page's content type in a PurchasedAdapter, or the empty message
 * when the list is empty. A null result or a failure leaves the list untouched.
 */
package app.zzim

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPlayPurchased

class PurchasedResult(private val fragment: LibraryFragment): APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        (result as ArrayList<APIPlayPurchased.Response>?)?.let { items ->
            if (items.isEmpty()) {
                fragment.showEmptyMessage()
            } else {
                fragment.binding.listView.adapter = PurchasedAdapter(fragment, items)
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

}
