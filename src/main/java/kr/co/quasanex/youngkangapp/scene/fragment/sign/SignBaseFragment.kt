/*
 * Signs the user in through Google, Kakao or Naver and sends the provider's token to the server,
 * for sign-in and sign-up screens to inherit. Each provider flow ends in checkSignIn, which posts
 * the social type name and token as username and password. On success it stores the type, then
 * nests the terms check, membership lookup and migration check before moving home or to the
 * migration screen, and logs out of the provider SDK. On failure it pushes SignUpSocialFragment
 * with the same type, token and Google client. googleSignInClient is shared state:
 * checkGoogleAccount sets it, onSocialLogOut signs it out and checkSignIn hands it to the sign-up
 * screen.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.sign

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.activityViewModels

import co.ab180.airbridge.Airbridge

import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.OAuthLoginCallback

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOAuthToken
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.KakaoSignInDialog
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.main.migration.WelmelixMigrationFragment
import kr.co.quasanex.youngkangapp.scene.fragment.tutorial.TutorialFragment
import kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.main.MainActivityViewModel

import kr.co.quasanex.youngkangapp.R
import logging.AppLogger

open class SignBaseFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {
    //region - 구글
    private val launch: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Runs when the sign-in activity started by checkGoogleAccount returns, and only
                // for a RESULT_OK result; any other result code ends the flow with no request
                // sent.
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                val account = task.result as GoogleSignInAccount
                AppLogger.debug("result: $account")
                // An account without an ID token stops here silently, because the server request
                // needs that token.
                if (account.idToken != null) {
                    checkSignIn(Common.SocialType.google, account.idToken!!)
                }
            }
        }
    /**
     * Null until checkGoogleAccount runs; kept so onSocialLogOut can sign out the same client.
     */
    var googleSignInClient: GoogleSignInClient? = null

    fun checkGoogleAccount() {
        // Requesting the ID token with the server client ID is what fills account.idToken in the
        // launcher callback; the same ID is used for the server auth code.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.me"))
            .requestScopes(Scope("profile"))
            .requestIdToken(getString(R.string.google_server_client_id))
            .requestServerAuthCode(getString(R.string.google_server_client_id))
            .build()

        // Each call builds a fresh client and replaces the stored one.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // The client was created just above, so its sign-in intent is there.
        val signInIntent = googleSignInClient?.signInIntent
        launch.launch(signInIntent!!)
    }
    //endregion - 구글

    //region - 카카오
    fun checkKakaoAccount() {
        // The dialog runs the Kakao login and reports through its delegate; on true its token
        // field is read, so the token must be set before the delegate fires with true.
        val kakaoSignInDialog = KakaoSignInDialog(requireActivity())
        kakaoSignInDialog.delegate = object : Delegate.Action1<Boolean> {
            override fun run(arg: Boolean) {
                // A false result ends the flow with no server call.
                if (!arg) {
                    return
                }

                checkSignIn(Common.SocialType.kakaotalk, kakaoSignInDialog.token)
            }
        }

        val totalDialogUtil = TotalDialogUtil(activity)
        totalDialogUtil.kakaoSignInDialog(kakaoSignInDialog).show(true)
    }
    //endregion - 카카오

    //region - 네이버
    fun checkNaverAccount() {
        // The SDK is initialized on every call, just before authenticate, using client ID, secret
        // and name from string resources.
        NaverIdLoginSDK.initialize(requireContext(), getString(R.string.naver_client_id), getString(R.string.naver_client_secret), getString(R.string.naver_client_name))
        NaverIdLoginSDK.authenticate(requireContext(), object : OAuthLoginCallback {
            override fun onSuccess() {
                // A missing access token becomes an empty string, which is still sent as the
                // password.
                checkSignIn(Common.SocialType.naver, NaverIdLoginSDK.getAccessToken() ?: "")
            }

            // Failures and errors are ignored: no popup is shown and no server call is made.
            override fun onFailure(httpStatus: Int, message: String) {}
            override fun onError(errorCode: Int, message: String) {}
        })

    }
    //endregion - 네이버

    //region - 페이스북
    private var facebookCallbackManager: CallbackManager? = CallbackManager.Factory.create()
    /**
     * Called at the end of a successful checkSignIn. Only Kakao, Naver and Google have SDK
     * sessions handled here; every other type does nothing.
     */
    fun onSocialLogOut(type: Common.SocialType) {
        when (type) {
            Common.SocialType.kakaotalk -> {
                // Any logout error is dropped by the empty callback.
                com.kakao.sdk.user.UserApiClient.instance.logout { _: Throwable? -> }
            }

            Common.SocialType.naver -> {
                NaverIdLoginSDK.logout()
            }

            Common.SocialType.google -> {
                // Google sign-out happens only if checkGoogleAccount built a client in this
                // fragment instance.
                if (googleSignInClient != null) googleSignInClient!!.signOut()
            }

            Common.SocialType.facebook, Common.SocialType.external, Common.SocialType.seoul4050, Common.SocialType.aiep, Common.SocialType.cylearn, Common.SocialType.email, Common.SocialType.tagme, Common.SocialType.apple -> {
            }
        }
    }
    //endregion - 페이스북

    protected val mainActivityViewModel: MainActivityViewModel  by activityViewModels<MainActivityViewModel>()

    /**
     * Refreshes local and EPUB content through the activity-scoped view model, which outlives this
     * fragment; called after moving home.
     */
    protected fun updateOfflineData() {
        mainActivityViewModel.updateLocalContent()
        mainActivityViewModel.updateEpubContents()
    }

    /**
     * Opens the account verification page with isCancelable and isBackPossible set to false, so
     * the page is left through its delegate.
     */
    fun moveVerificationWebView() {
        val verificationWebViewFragment = VerificationWebViewFragment()
        verificationWebViewFragment.hostName = "join"
        verificationWebViewFragment.isCancelable = false
        verificationWebViewFragment.isBackPossible = false
        verificationWebViewFragment.urlParam = "?" + Common.VERIFICATION_ACCOUNT_CHECK
        verificationWebViewFragment.delegate = object : Delegate.Action1<Boolean> {
            // Whatever value the page reports, user info is refreshed and the tutorial replaces
            // the page. The tracking call waits for the user info reply, but the replace runs at
            // once.
            override fun run(arg: Boolean) {
                getUserInfo {
                    CommonLogic.sendIntegratedTrackingUserInfo(true)
                }

                // The replace is issued on the web view fragment, not on this one.
                verificationWebViewFragment.replaceFragment(TutorialFragment())
            }
        }

        replaceFragment(verificationWebViewFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go to the Facebook callback manager first, then to the base class.
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends the completed-registration event to each tracking channel, with socialType as the
     * registration method or channel.
     */
    fun sendSignUpEvent(socialType: String) {
        TrackingLogic.logAnalyticsSetUserInfo(Pref.welaaaAuth)
        TrackingLogic.sendFirebaseEvent(requireContext(), "EVENT_NAME_COMPLETED_REGISTRATION", mapOf("EVENT_NAME_COMPLETED_REGISTRATION" to socialType, "OS_TYPE" to "android"))
        TrackingLogic.sendFacebookEvent(requireContext(), "fb_mobile_complete_registration", mapOf("fb_registration_method" to socialType, "fb_currency" to "KRW"))
        TrackingLogic.logAnalyticsLogEvent("Signup_complete", mapOf("channel" to socialType), true)
        Airbridge.Interface.trackEvent("airbridge.user.signup")
        CommonLogic.sendIntegratedTrackingUserInfo(true)
    }

    /**
     * For Common.SocialType.google the request carries username google and the Google ID token as
     * password.
     */
    fun checkSignIn(type: Common.SocialType, token: String) {
        val request = APIOAuthToken.Request()
        request.username = type.name
        request.password = token
        request.send(this, object : APIClient.Result<Pref.Auth?> {
            override fun onSuccess(code: Int, response: Pref.Auth?) {
                // A null body ends the flow: nothing is stored, there is no navigation and the
                // provider session is not logged out.
                if (response == null) {
                    // response 값이 없을 때
                    return
                }

                // Stored before navigation, so it is saved even if a later step stops early.
                Pref.lastSocialType = type.name
                TrackingLogic.logAnalyticsSetUserInfo(response)

                // 액티비티가 WelaaaBaseActivity가 아닐 때
                val welaaaBaseActivity = activity as? WelaaaBaseActivity ?: return
                // Navigation is a chain of callbacks: terms, then membership, then migration.
                // onSocialLogOut runs once checkTermsAndNavigate returns, which need not be after
                // these callbacks finish.
                CommonLogic.checkTermsAndNavigate(welaaaBaseActivity, response) {
                    CommonLogic.getMembershipCurrentLite(PlaybackManager.getInstance()) {
                        // The membership reply may arrive after the fragment is detached; with no
                        // context the chain stops here.
                        if (context == null) return@getMembershipCurrentLite
                        mainActivityViewModel.checkWelmelixMigrate() { migrate ->
                            if (migrate) {
                                // With an ebook membership the home opens on the EBOOK tab,
                                // otherwise on RECOMMEND.
                                Pref.currentMainType = if (Common.isEbookMembership) Common.MainTabType.EBOOK.camelCase else Common.MainTabType.RECOMMEND.camelCase
                                activity?.let { CommonLogic.moveHome(it) }
                                updateOfflineData()
                            } else {
                                // A false migrate result sends the user to the migration screen
                                // instead of home.
                                replaceFragment(WelmelixMigrationFragment())
                            }
                        }
                    }
                }

                onSocialLogOut(type)
            }

            // Any failure code leads to the sign-up screen. The type, token and Google client
            // passed on let it finish registration with the same provider.
            override fun onFailure(code: Int, message: String): Boolean {
                val signUpSocialFragment = SignUpSocialFragment()
                signUpSocialFragment.socialType = type
                signUpSocialFragment.accessToken = token
                signUpSocialFragment.googleSignInClient = googleSignInClient
                pushFragment(signUpSocialFragment)
                return true
            }
        })
    }

    override fun setContent() {}

    /**
     * Stores the reply in Common.userInfo and copies its verification flag into the saved auth
     * profile before calling closure. On a null body or a failure, closure is never called.
     */
    fun getUserInfo(closure: () -> Unit) {
        val request = APIUserInfo.Request()
        request.send(this, object : APIClient.Result<APIUserInfo.Response?> {
            override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
                if (response != null) {
                    Common.userInfo = response

                    // 프로필 인증값 변경
                    Pref.welaaaAuth?.profile?.is_verified = response.is_verified.toBoolean()
                    closure?.invoke()
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    //region - 에러 팝업
    fun showEmailDuplicatePopup(message: String) {
        // The listener does nothing on either click.
        val util = TotalDialogUtil(requireActivity())
        util.oneButtonTitleTextDialog(
            Common.Mode.LightMode, Gravity.NO_GRAVITY,
            getString(R.string.email_duplicate_title), message, null, getString(R.string.email_duplicate_button), object : TotalDialogUtil.DialogClickListener {
                override fun cancelClick() {
                }

                override fun okClick() {
                }
            }).show(true)
    }

    /**
     * Shows the given message under the sign-up error title, with an empty button text and no
     * listener.
     */
    fun showSignUpErrorPopup(message: String) {
        val util = TotalDialogUtil(requireActivity())
        util.oneButtonTitleTextDialog(Common.Mode.LightMode, Gravity.NO_GRAVITY,
            getString(R.string.sign_up_error_title),
            message,
            null,
            "",
            null).show(true)
    }

    /**
     * This and the validation popups below differ only in their title and message resources; each
     * builds a fresh TotalDialogUtil from requireActivity, so each needs an attached fragment.
     */
    fun showValidationInputPopup() {
        val util = TotalDialogUtil(requireActivity())
        util.oneButtonTitleTextDialog(
            Common.Mode.LightMode, Gravity.NO_GRAVITY,
            getString(R.string.sign_up_error_title), getString(R.string.validation_input_message), null, "", null
        ).show(true)
    }

    /**
     * Title and message resources for a missing name.
     */
    fun showValidationInputNamePopup() {
        val util = TotalDialogUtil(requireActivity())
        util.oneButtonTitleTextDialog(
            Common.Mode.LightMode, Gravity.NO_GRAVITY,
            getString(R.string.validation_title), getString(R.string.validation_input_name_message), null, "", null
        ).show(true)
    }

    /**
     * Title and message resources for a missing email.
     */
    fun showValidationInputEmailPopup() {
        val util = TotalDialogUtil(requireActivity())
        util.oneButtonTitleTextDialog(
            Common.Mode.LightMode, Gravity.NO_GRAVITY,
            getString(R.string.validation_title), getString(R.string.validation_input_email_message), null, "", null
        ).show(true)
    }

    /**
     * Uses the sign-up error title, like showValidationInputPopup.
     */
    fun showValidationPasswordPopup() {
        val util = TotalDialogUtil(requireActivity())
        util.oneButtonTitleTextDialog(
            Common.Mode.LightMode, Gravity.NO_GRAVITY,
            getString(R.string.sign_up_error_title), getString(R.string.validation_password_message), null, "", null
        ).show(true)
    }

    /**
     * Title and message resources for the check prompt.
     */
    fun showValidationCheckPopup() {
        val util = TotalDialogUtil(requireActivity())
        util.oneButtonTitleTextDialog(
            Common.Mode.LightMode, Gravity.NO_GRAVITY,
            getString(R.string.validation_title), getString(R.string.validation_check_message), null, "", null
        ).show(true)
    }

    /**
     * Title and message resources for the email rule.
     */
    fun showValidationEmailPopup() {
        val util = TotalDialogUtil(requireActivity())
        util.oneButtonTitleTextDialog(
            Common.Mode.LightMode, Gravity.NO_GRAVITY,
            getString(R.string.validation_title), getString(R.string.validation_email_message), null, "", null
        ).show(true)
    }

    /**
     * Unlike the popups, needs no activity lookup here.
     */
    fun showAdSnackBar(message: String) {
        WelaaaSnackBar.make(message).show()
    }
    //endregion - 에러 팝업

    fun showTermsWebView() {
        // Each terms view pushes a new WebViewFragment given a URL from Common and a resource
        // title.
        val webViewFragment = WebViewFragment()
        webViewFragment.setOriginUrl(Common.TERMS_URL)
        webViewFragment.setTitle(getString(R.string.terms_title))
        pushFragment(webViewFragment)
    }

    fun showPrivacyWebView() {
        val webViewFragment = WebViewFragment()
        webViewFragment.setOriginUrl(Common.PRIVACY_AGREEMENT_URL)
        // The literal suffix marks this agreement as required; the marketing one below is marked
        // optional.
        webViewFragment.setTitle(getString(R.string.privacy_agreement_title) + "(필수)")
        pushFragment(webViewFragment)
    }

    fun showMarketingWebView() {
        val webViewFragment = WebViewFragment()
        webViewFragment.setOriginUrl(Common.MARKETING_AGREEMENT_URL)
        // Optional suffix, matching the required one on the privacy page.
        webViewFragment.setTitle(getString(R.string.marketing_agreement_title) + "(선택)")
        pushFragment(webViewFragment)
    }

    fun showTotalTermsWebView() {
        val webViewFragment = WebViewFragment()
        // Same pattern, with the combined terms URL and title.
        webViewFragment.setOriginUrl(Common.TOTAL_TERMS_URL)
        webViewFragment.setTitle(getString(R.string.total_terms_title))
        pushFragment(webViewFragment)
    }
}
