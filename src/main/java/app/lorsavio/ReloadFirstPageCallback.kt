/*
 * When the preceding request succeeds, whatever its body, it calls loadPage(1) so the current list
 * is fetched again from the start. Failure returns false.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class ReloadFirstPageCallback(private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val res = result as UserActivityResponse?
        viewModel.loadPage(1)
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
