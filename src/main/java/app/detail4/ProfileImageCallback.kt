/*
 * When an upload succeeds with a ProfileImageResponse, sets imageUploadState to true and then
 * refetches user info so that UserInfoCallback can replace Common.userInfo; other payloads are
 * ignored, and failures return false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileImageResponse

class ProfileImageCallback(private val viewModel: ProfileViewModel) : APIClient.Result<Any?> {
    override fun onFailure(responseCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        when (responseData) {
            is ProfileImageResponse -> {
                viewModel.imageUploadState.value = true
                APIUserInfo.Request().send(viewModel, callback = UserInfoCallback())
            }
        }
    }

}
