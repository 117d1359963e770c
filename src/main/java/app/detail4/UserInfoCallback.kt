/*
 * Stores a successful APIUserInfo.Response as the app-wide Common.userInfo after the nickname and
 * profile image updates; other payloads leave it unchanged, and failures return false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

class UserInfoCallback: APIClient.Result<Any?> {

    override fun onFailure(responseCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        val userInfoResponse = (responseData as? APIUserInfo.Response)
        userInfoResponse?.let {
            Common.userInfo = it
        }
    }

}
