/*
 * Publishes purchase history to the view model after trimming it; failures and null results leave
 * purchase unchanged.
 */
package app.lorsavio.home

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class PurchaseCallback(private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val response = result as UserActivityResponse? ?: return
        // Keeps at most the first 20 items on the response itself, e.g. 35 become 20; a null list
        // stays null.
        response.items = response.items?.take(20)?.let { ArrayList(it) }
        viewModel.purchase.value = response
    }
}
