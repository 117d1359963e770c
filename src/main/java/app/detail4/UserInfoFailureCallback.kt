/*
 * Handles a user info request whose failure message carries the email list: the raw message goes
 * to parseEmailList, and success only clears emailListResult.
 */
package app.detail4

import app.detail4.EmailViewModel
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import org.json.JSONObject

class UserInfoFailureCallback(
    private val viewModel: EmailViewModel,
) : APIClient.Result<APIUserInfo.Response> {
    override fun onFailure(code: Int, message: String): Boolean {
        viewModel.parseEmailList(message)
        // True only when the message parses as JSON with an "email" array under "msg"; any parse
        // error gives false.
        return runCatching { JSONObject(message).getJSONObject("msg").getJSONArray("email") }.isSuccess
    }

    override fun onSuccess(code: Int, data: APIUserInfo.Response?) {
        viewModel.emailListResult.value = emptyList()
    }
}
