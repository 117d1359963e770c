/*
 * Stores a UserActivityResponse in HomeViewModel2.userActivityResponse. A null result is ignored,
 * and on failure the method only returns false.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

internal class UserActivityCallback(private val viewModel: HomeViewModel2) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, obj: Any?) {
        val response = obj as UserActivityResponse? ?: return

        viewModel.userActivityResponse.setValue(response)
    }
}
