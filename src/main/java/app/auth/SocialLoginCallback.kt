/*
 * Handles the server's reply to a social sign-in. A returned auth record stores the social type
 * and sets analytics user info. With a FragmentStackActivity host, the terms are checked and the
 * membership is loaded next. Any failure opens the SNS sign-up screen instead, with the social id
 * passed as the password.
 */
package app.auth

import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient

class SocialLoginCallback(
    private val socialType: Common.SocialType,
    private val fragment: SocialLoginFragment,
    private val socialId: String,
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        // A null auth does nothing at all, not even the sign-up fallback.
        val auth = data as Pref.Auth?
        if (auth != null) {
            Pref.lastSocialType = socialType.name
            TrackingLogic.logAnalyticsSetUserInfo(auth)
            val act = fragment.activity
            val pushAct = act as? FragmentStackActivity
            if (pushAct != null) {
                CommonLogic.checkTermsAndNavigate(pushAct, auth, {
                    // As the e-mail sign-in: the membership is read, then home or, with downloaded clips still
                    // lacking tokens, the migration opens (MembershipLoader, DispatchingFunction 17).
                    MembershipLoader(fragment, 0).invoke()
                })
                // signOut is called right after checkTermsAndNavigate is started, and only when
                // the host is a FragmentStackActivity.
                fragment.signOut(socialType)
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        val signupFragment = SnsSignUpFragment()
        signupFragment.socialType = socialType
        signupFragment.password = socialId
        // The Google sign-in client is handed on so the sign-up screen shares the same one.
        signupFragment.mGoogleSignInClient = fragment.mGoogleSignInClient
        fragment.pushFragment(signupFragment)
        return true
    }
}
