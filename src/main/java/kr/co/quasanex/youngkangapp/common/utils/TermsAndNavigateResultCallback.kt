/*
 * Finishes a login once the profile request answers, choosing between completing sign-in, showing
 * terms, or returning to a login screen. pendingAuth carries the unsaved login. It is written to
 * Pref.welaaaAuth only when no terms consent is needed; otherwise it is handed to the terms
 * fragment. Two hosts are handled, each with its own fragments: a WelaaaBaseActivity that is not a
 * FragmentStackActivity, and a FragmentStackActivity.
 */
package kr.co.quasanex.youngkangapp.common.utils

import app.auth.EmailLoginFragment
import app.auth.TermsAgreementFragment
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.sign.IntegratedTermsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.sign.SignInFragment

class TermsAndNavigateResultCallback(
        private val pendingAuth: Pref.Auth,
        private val onMainNavigate: () -> Unit,
        private val activity: androidx.fragment.app.FragmentActivity
) : APIClient.Result<Pref.Profile> {
    override fun onFailure(code: Int, message: String): Boolean {
        // Any profile failure drops the pending login and returns to email login.
        // On a kr-layer host the sign-in screen takes its place.
        if (activity is WelaaaBaseActivity && activity !is FragmentStackActivity) activity.replaceFragment(SignInFragment())
        else (activity as FragmentStackActivity).resetToFragment(EmailLoginFragment())
        return true
    }

    override fun onSuccess(code: Int, response: Pref.Profile?) {
        when (response) {
            // A missing profile is treated as needing no terms check, so login completes straight
            // away.
            null -> {
                pendingAuth.apply { Pref.welaaaAuth = this }
                onMainNavigate()
            }
            else -> {
                pendingAuth.apply {
                    // pendingAuth.profile is updated in place, so the terms fragment below
                    // receives the server's flags.
                    profile.terms_of_use_agree = response.terms_of_use_agree
                    profile.terms_of_unified_agree = response.terms_of_unified_agree

                    when (response.terms_of_use_agree) {
                        true -> {
                            Pref.welaaaAuth = this
                            onMainNavigate()
                        }
                        else -> if (activity is WelaaaBaseActivity && activity !is FragmentStackActivity) {
                            activity.pushFragment(IntegratedTermsFragment().apply {
                                setPendingAuth(pendingAuth)
                                setShowUnifiedTerms(!response.terms_of_unified_agree)
                                setShowServiceTerms(!response.terms_of_use_agree)
                            })
                        } else {
                            (activity as FragmentStackActivity).pushFragment(TermsAgreementFragment().apply {
                                auth = pendingAuth
                                showUnifiedTerms = !response.terms_of_unified_agree
                                showOptionalTerms = !response.terms_of_use_agree
                            })
                        }
                    }
                }
            }
        }
    }
}
