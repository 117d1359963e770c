/*
 * Stores a non-null user info response in Common.userInfo and the view model's mutableUserEmail,
 * and copies its verification flag into the saved auth profile.
 */
package app.detail4

import app.detail4.EmailViewModel
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

class UserInfoSaveCallback(
    private val viewModel: EmailViewModel,
) : APIClient.Result<APIUserInfo.Response> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, data: APIUserInfo.Response?) {
        data?.let { response ->
            Common.userInfo = response
            viewModel.mutableUserEmail.value = response
            // Skipped when no auth or profile is stored.
            Pref.welaaaAuth?.profile?.is_verified = response.is_verified.toBoolean()
        }
    }
}
