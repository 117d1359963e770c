/*
 * On a String success payload, marks the nickname as updated and requests fresh user info, which
 * UserInfoCallback stores; other payloads do nothing, and failures return false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

class NicknameCallback(private val viewModel: ProfileViewModel) : APIClient.Result<Any?> {
    override fun onFailure(responseCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        when (responseData) {
            is String -> {
                viewModel.nicknameState.value = true
                APIUserInfo.Request().send(viewModel, callback = UserInfoCallback())
            }
        }
    }

}
