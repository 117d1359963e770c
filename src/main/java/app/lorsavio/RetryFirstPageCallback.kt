/*
 * Any success of the earlier request restarts the current list at page 1 through loadPage,
 * regardless of the response content. Failure returns false and reloads nothing.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class RetryFirstPageCallback(private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val res = result as UserActivityResponse?
        viewModel.loadPage(1)

    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
