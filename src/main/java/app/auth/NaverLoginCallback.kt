/*
 * Passes a successful Naver OAuth login to the fragment as a naver social login, using the SDK
 * access token or an empty string when it is null.
 */
package app.auth

import kr.co.quasanex.youngkangapp.common.Common
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.navercorp.nid.NaverIdLoginSDK

class NaverLoginCallback(
    private val fragment: SocialLoginFragment
) : OAuthLoginCallback {
    override fun onSuccess() {
        fragment.loginWithSocial(Common.SocialType.naver, NaverIdLoginSDK.getAccessToken() ?: "")
    }

    /**
     * Errors and failures are ignored, so the fragment gets no call in either case.
     */
    override fun onError(errorCode: Int, message: String) {
    }

    override fun onFailure(httpStatus: Int, message: String) {
    }
}
