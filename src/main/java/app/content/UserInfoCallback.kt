package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

/**
 * The user's info for the home screen: posted to the home view model (its observers show the
 * header), then applied as sign-in applies it (app.auth.UserInfoCallback), which runs [next]. A
 * missing payload stops here.
 */
class UserInfoCallback(
    private val viewModel: HomeViewModel,
    private val next: () -> Unit
) : APIClient.Result<APIUserInfo.Response> {

    override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
        response ?: return
        viewModel.mutableUserInfo.value = response
        app.auth.UserInfoCallback(next).onSuccess(code, response)
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
