/*
 * Receives one page of in-progress content and publishes it to the view model's shared
 * purchaseList. A null result or a failure leaves the list unchanged.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

internal class UsingListCallback(private val page: Int, private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val response = result as UserActivityResponse?
        if (response != null) {
            // Stamping the requested page lets isFirstPageEmpty recognise an empty first page.
            response.page = page
            viewModel.purchaseList.value = response
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
