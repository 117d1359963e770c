/*
 * Applies an updated user info response. Nickname and email go into the stored auth profile, the
 * response goes into Common.userInfo and mutableEmailList, and emailListResult is cleared. A
 * failure message is handed to parseEmailList.
 */
package app.detail4

import app.detail4.EmailViewModel
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import org.json.JSONObject

class UserInfoUpdateCallback(
    private val viewModel: EmailViewModel,
) : APIClient.Result<APIUserInfo.Response> {
    override fun onFailure(code: Int, message: String): Boolean {
        viewModel.parseEmailList(message)
        // True only when the message is JSON holding an "email" array under "msg"; any parse error
        // gives false.
        return runCatching { JSONObject(message).getJSONObject("msg").getJSONArray("email") }.isSuccess
    }

    override fun onSuccess(code: Int, data: APIUserInfo.Response?) {
        data?.let { response ->
            Pref.welaaaAuth?.profile?.nickname = response.nickname
            Pref.welaaaAuth?.profile?.email = response.email
            Common.userInfo = response
            viewModel.mutableEmailList.value = response
            viewModel.emailListResult.value = emptyList()
        }
    }
}
