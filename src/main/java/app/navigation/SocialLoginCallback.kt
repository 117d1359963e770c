/*
 * Handles the result of a social login request.
 */
package app.navigation


import app.navigation.FragmentStackActivity as AppHost
import app.auth.SnsSignUpFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient

class SocialLoginCallback(
    socialType: Common.SocialType,
    activity: AppHost,
    socialToken: String,
) : APIClient.Result<Any?> {
    val activity = activity;
    val socialToken = socialToken;
    val socialType = socialType;
    /**
     * On failure, the user goes to SNS sign-up, which receives the social type and the social
     * token as its password. It returns true, whereas the other callbacks here return false.
     */
    override fun onFailure(errorCode: Int, message: String): Boolean {
        val snsSignUpFragment = SnsSignUpFragment().apply {
            socialType = this@SocialLoginCallback.socialType
            password = this@SocialLoginCallback.socialToken
        }
        activity.pushFragment(snsSignUpFragment)

        return true
    }
    override fun onSuccess(code: Int, data: Any?) {
        // Null data ends here with nothing recorded.
        val data = data as Pref.Auth? ?: return
        Pref.lastSocialType = socialType.name
        TrackingLogic.logAnalyticsSetUserInfo(data)
        // Passes ActivityAction(activity, 6) as the follow-up. That action refreshes membership
        // and then runs action 7.
        CommonLogic.checkTermsAndNavigate(activity, data, ActivityAction(activity, 6))
    }
}
