// Stand-in for Naver login's NaverIdLoginSDK (no registry serves the Naver login SDK): sign-in succeeds at once with the stand-in account's access token, which the stand-in server knows for social type "naver".
package com.navercorp.nid

import android.content.Context
import com.navercorp.nid.oauth.OAuthLoginCallback

object NaverIdLoginSDK {
    /** Access token of the account the stand-in Naver sign-in yields. */
    const val STANDIN_ACCESS_TOKEN = "naver-token-1"

    private var accessToken: String? = null

    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
    }

    fun authenticate(context: Context, callback: OAuthLoginCallback) {
        accessToken = STANDIN_ACCESS_TOKEN
        callback.onSuccess()
    }

    fun getAccessToken(): String? = accessToken

    fun logout() {
        accessToken = null
    }
}
