package app.auth

import app.dialog.CommonDialog
import app.navigation.FragmentStackActivity
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater

/**
 * 이메일 로그인 처리를 수행한다.
 */
class EmailLoginCallback(val fragment: EmailLoginFragment) : APIClient.Result<Any?> {

    /**
     * Shows a dialog for code 400, and a no-response layout for code 0, which means the server
     * could not be reached. Other codes show nothing, and true is returned for every code.
     */
    override fun onFailure(code: Int, message: String): Boolean {
            if (code == 400) {
                CommonDialog(fragment.requireActivity()).also {
                    it.showDialog(
                        Common.Mode.LightMode,
                        title = fragment.requireContext().getString(R.string.notification),
                        message = fragment.requireContext().getString(R.string.error_login_failed)
                    )
                }.show(true)
            }

            // Failed to connect to server.
            if (code == 0) {
                val view = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.dialog_no_response, null)
                CommonDialog(fragment.requireActivity()).also {
                    it.showCustomDialog(Common.Mode.LightMode, view)
                }.show(false)
            }

        return true
    }

    override fun onSuccess(code: Int, o: Any?) {
        // A null or non-Pref.Auth payload is ignored with no feedback.
        val auth = o as Pref.Auth?

        if(auth != null) {
            TrackingLogic.logAnalyticsSetUserInfo(auth)

            // The playback state is reset and the login type is stored as "email" before the terms
            // check runs.
            PlaybackController.instance.updatePlaybackState(PlaybackStateCompat.STATE_NONE, null)
            Pref.lastSocialType = "email"

            CommonLogic.checkTermsAndNavigate(fragment.requireActivity() as FragmentStackActivity, auth) {
                // checkTermsAndNavigate calls back only once the terms are agreed; otherwise it
                // opens the terms screen itself.
                val isAgreeTerms = true
                when (isAgreeTerms) {
                    true -> {
                        // The membership is read, the e-books refreshed, then home opens (RefreshAction, DispatchingFunction 18).
                        RefreshAction(fragment, 0).invoke()
                    }
                    // When terms are not agreed, the social login screen is added on top of this
                    // fragment.
                    false -> {
                        CommonLogic.addFragment(SocialLoginFragment(), fragment)
                    }
                }
            }
        }
    }
}
