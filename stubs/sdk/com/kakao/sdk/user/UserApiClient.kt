// Stand-in for the Kakao SDK's UserApiClient (no registry serves the Kakao SDK): sign-in completes at once with the stand-in account's token, which the stand-in server knows for social type "kakaotalk".
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken

class UserApiClient {

    private var token: OAuthToken? = null

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        loginWithKakaoAccount(context, callback)
    }

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(OAuthToken(STANDIN_ACCOUNT_TOKEN, STANDIN_ACCOUNT_TOKEN).also { token = it }, null)
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        token = null
        callback(null)
    }

    companion object {
        /** Token (access and ID) of the account the stand-in Kakao sign-in yields: the stand-in server's listener@example.com. */
        const val STANDIN_ACCOUNT_TOKEN = "kakao-token-2"

        val instance by lazy { UserApiClient() }
    }
}
