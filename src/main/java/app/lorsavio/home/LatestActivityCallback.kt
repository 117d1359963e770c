/*
 * Stores the finished-content activity list from loadLatest in the view model's latest field; a
 * failure or a null result leaves that field unchanged.
 */
package app.lorsavio.home

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class LatestActivityCallback(private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val response = result as UserActivityResponse? ?: return
        viewModel.latest.value = response
    }
}
