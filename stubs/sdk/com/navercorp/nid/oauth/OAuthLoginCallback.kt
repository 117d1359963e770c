// Stand-in for Naver login's OAuthLoginCallback (no registry serves the Naver login SDK).
package com.navercorp.nid.oauth

interface OAuthLoginCallback {
    fun onSuccess()
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}
