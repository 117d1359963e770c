/*
 * Handles the result of exchanging a one-time token for auth data: a failure reports false to the
 * callback, and a success clears the current login, stores the new auth and reports true.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.content.Context

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient

internal class OneTimeTokenToAccessTokenResult(
    private val context: Context,
    private val callback: ((Boolean) -> Unit)?
) : APIClient.Result<Pref.Auth> {
    override fun onFailure(code: Int, message: String): Boolean {
        callback?.invoke(false)
        return true
    }

    // 로그아웃 처리 후 새 인증 정보를 저장한다.
    override fun onSuccess(code: Int, response: Pref.Auth?) {
        CommonLogic.onLogOut(context)

        Pref.welaaaAuth = response
        // A social type of "seoul4050", or a missing profile, is stored as "external"; any other
        // type is kept as is.
        Pref.lastSocialType = if(response?.profile?.social_type == "seoul4050") {
            "external"
        } else {
            response?.profile?.social_type ?: "external"
        }
        callback?.invoke(true)
    }
}
