package app.auth

import kr.co.quasanex.youngkangapp.common.Common
import com.navercorp.nid.oauth.OAuthLoginCallback as OAuthLoginListener
import com.navercorp.nid.NaverIdLoginSDK as OAuthLoginManager

class NaverLoginCallback(
    private val fragment: SocialLoginFragment
) : OAuthLoginListener {
    override fun onSuccess() {
        // A null access token is passed on as an empty string.
        fragment.loginWithSocial(Common.SocialType.naver, OAuthLoginManager.getAccessToken() ?: "")
    }

    /**
     * Errors and failures are ignored, so no message is shown.
     */
    override fun onError(errorCode: Int, message: String) {
    }

    override fun onFailure(httpStatus: Int, message: String) {
    }
}
