/*
 * Handles a Kakao login result for loginView. On success it stores the access token and reports
 * true; on error it reports false. Modes other than 0 instead retry with loginView.login() when
 * the error message matches one of the view's two known messages. If both token and error are
 * null, nothing is reported.
 */
package app.dialog

import com.kakao.sdk.auth.model.OAuthToken

class TokenCallback(val loginView: KakaoLoginView, val mode: Int) : (OAuthToken?, Throwable?) -> Unit {
    override fun invoke(token: OAuthToken?, error: Throwable?) {
        if (mode == 0) {
            if (error != null) {
                loginView.loginCallback?.invoke(false)
            }
            else if (token != null) {
                loginView.token = token.accessToken
                loginView.loginCallback?.invoke(true)
            }
        }
        else {
            if (error != null) {
                // The comparison is exact, and a null message matches only when the stored message
                // is null too.
                if (loginView.notInstalledMessage == error.message || loginView.notConnectedMessage == error.message) {
                    loginView.login()
                }
                else {
                    // Failure is reported only when no retry with login() is started.
                    loginView.loginCallback?.invoke(false)
                }
            }
            else if (token != null) {
                loginView.token = token.accessToken
                loginView.loginCallback?.invoke(true)
            }
        }
    }
}
