/*
 * Receives one page of finished-reading activity and publishes it to the view model's shared
 * purchaseList. A null result or a failure leaves the list as it was.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

internal class CompletedListCallback(private val page: Int, private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val response = result as UserActivityResponse?
        if (response != null) {
            // The requested page number is stamped on the response so isFirstPageEmpty can tell
            // page 1 from later pages.
            response.page = page
            viewModel.purchaseList.value = response
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
