package app.profile3

import com.braze.support.convertStringJsonArrayToList
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileChangeViewModel
import org.json.JSONObject

class UserInfoCallback(private val viewModel: ProfileChangeViewModel) : APIClient.Result<Any?> {

    /**
     * Returns true only when the message has the "msg" object with a "nickname" array; any other
     * failure is left to the client's default handling.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        val json = try {
            JSONObject(message).getJSONObject("msg")
        } catch (e: Exception) {
            return false
        }

        viewModel.refreshSignal.run {
            try {
                // clear the previous errors before publishing the nickname errors
                value = emptyList<String>()
                // A missing "nickname" array is ignored, so observers see only the cleared list.
                value = json.getJSONArray("nickname").convertStringJsonArrayToList()
            } catch (e: Exception) {
            }
        }
        return runCatching { json.getJSONArray("nickname") }.isSuccess
    }

    /**
     * Updates the stored auth nickname, the shared user info and the view model together; a null
     * result changes none of them.
     */
    override fun onSuccess(code: Int, obj: Any?) {
        val info = obj as APIUserInfo.Response? ?: return
        Pref.welaaaAuth?.profile?.nickname = info.nickname
        Common.userInfo = info
        viewModel.userInfoData.value = info
        // A successful save clears any nickname errors shown earlier.
        viewModel.refreshSignal.value = emptyList<String>()
    }
}
