/*
 * Stores a fetched user-info response in Common.userInfo, copies its verified flag into the saved
 * auth profile, then runs the optional completion. Failures return false and skip the completion.
 */
package app.auth

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

class UserInfoCallback(val onComplete: (() -> Unit)?) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, o: Any?) {
        val info = o as APIUserInfo.Response? ?: return

        Common.userInfo = info

        Pref.welaaaAuth?.profile?.is_verified = info.is_verified.toBoolean()

        onComplete?.invoke()
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
