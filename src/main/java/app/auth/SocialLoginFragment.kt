/*
 * Runs the social-login screen: it starts Google, Kakao and Naver sign-in flows and turns each
 * provider's token into an OAuth token request in loginWithSocial, whose response goes to
 * SocialLoginCallback. Google results come back through an activity-result launcher registered
 * when the fragment is constructed. Facebook results come back through onActivityResult and
 * callbackManager. An OfflineViewModel held by the hosting activity is resolved lazily through
 * three ActivityViewModelProvider instances and backs refreshUserInfo. The remaining members open
 * the join sheet and the agreement popups, show notice dialogs, sign out of a provider and send
 * signup tracking events.
 */
package app.auth

import app.dialog.CommonDialog
import app.dialog.KakaoLoginView
import app.ui.actions.MainClickListener
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import app.content.OfflineViewModel
import app.webview.VerificationSheet
import app.webview.PopupData
import logging.AppLogger
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import co.ab180.airbridge.Airbridge
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.user.UserApiClient
import com.navercorp.nid.NaverIdLoginSDK
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIOAuthToken
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * 로그인 화면
 */
open class SocialLoginFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {
    /**
     * Set only by startGoogleSignIn, so a Google signOut does nothing until a sign-in has been
     * started from this fragment instance.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null

    // Activity-scoped view model: store, factory and extras all come from the hosting activity
    @Suppress("UNCHECKED_CAST")
    private val viewModel: OfflineViewModel by ViewModelLazy(
        OfflineViewModel::class,
        ActivityViewModelProvider(this, 0) as () -> ViewModelStore,
        ActivityViewModelProvider(this, 2) as () -> ViewModelProvider.Factory,
        ActivityViewModelProvider(this, 1) as () -> CreationExtras
    )

    /** The activity-scoped offline view model, for the login callbacks written in Java. */
    val offlineViewModel: OfflineViewModel get() = viewModel

    /**
     * Created once per fragment and fed every result from onActivityResult, so a Facebook login
     * started here can finish.
     */
    val callbackManager = CallbackManager.Factory.create()

    /**
     * Registered in a property initializer, before the fragment is created, as the Activity Result
     * API requires; registering after that point throws.
     */
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_CANCELED) {
            // Reached only when the result is not RESULT_CANCELED; the account task is read from
            // the returned intent right away.
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws ApiException for a failed sign-in; the status code is logged
                // and no server request is sent.
                val account = task.getResult(ApiException::class.java)
                // The account's ID token becomes the social id, which loginWithSocial sends as the
                // request password.
                loginWithSocial(Common.SocialType.google, account.idToken ?: "")
            } catch (e: ApiException) {
                AppLogger.error("Google Sign-In failed: ${e.statusCode}")
            }
        }
    }

    fun startGoogleSignIn() {
        // Returns silently when the fragment is not attached or is being removed, because
        // requireContext below would throw.
        if (!isAdded || isDetached || isRemoving) return
        // Asks for email, two extra scopes, an ID token and a server auth code, the last two keyed
        // to the same web client id resource.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.me"))
            .requestScopes(Scope("profile"))
            .requestIdToken(requireContext().getString(R.string.default_web_client_id))
            .requestServerAuthCode(requireContext().getString(R.string.default_web_client_id))
            .build()
        // A new client is built on every call and kept in the field so signOut can reach it later.
        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        try {
            // launch throws IllegalStateException when the launcher cannot start; the error is
            // caught and only logged.
            signInLauncher.launch(mGoogleSignInClient!!.signInIntent)
        } catch (e: IllegalStateException) {
            AppLogger.error("Google Sign-In launcher not registered: ${e.message}")
        }
    }

    override fun initViews() {
    }

    fun showLoginDialog() {
        val view: KakaoLoginView = KakaoLoginView(requireActivity())
        // A login that succeeds inside the view sends the view's token as a kakaotalk login.
        view.loginCallback = { if (it) loginWithSocial(Common.SocialType.kakaotalk, view.token) }
        // The closure receives the provider key the user picked: naver starts the Naver SDK flow,
        // kakao starts the Kakao account login and apple does nothing.
        view.closure = {
            when (it) {
                "naver" -> {
                    initNaverSdk()
                }
                "kakao" -> {
                    // The Kakao SDK is initialized again before each account login.
                    KakaoSdk.init(requireContext(), "YOUR_KAKAO_APP_KEY")

                    UserApiClient.instance.loginWithKakaoAccount(requireContext()) { token, error ->
                        if (error != null) {
                            val message = getString(R.string.social_error_login_common)
                            showErrorDialog(message)
                            return@loginWithKakaoAccount
                        }
                        // A server login happens only when both the token and its idToken are
                        // non-null; otherwise the callback ends silently.
                        if(token != null) {
                            val socialId = token.idToken
                            if(socialId != null) {
                                loginWithSocial(Common.SocialType.kakaotalk, socialId)
                            }
                        }
                    }
                }
                "apple" -> {}
            }
        }

        // The close button is looked up on the shared CommonDialog.dialog after showCustomDialog
        // has set this content view.
        CommonDialog(activity).also {
            it.showCustomDialog(contentView = view)
            CommonDialog.dialog?.findViewById<View>(R.id.closeBtn)?.setOnClickListener(MainClickListener(1))
        }.show(true)
    }

    fun initNaverSdk() {
        val ctx = requireContext()
        val naverClientId = getString(R.string.naver_client_id)
        val naverClientSecret = getString(R.string.naver_client_secret)
        val naverClientName = getString(R.string.naver_client_name)

        // The SDK is initialized on every call, before authenticate, with the client id, secret
        // and name from string resources.
        NaverIdLoginSDK.initialize(ctx, naverClientId, naverClientSecret, naverClientName)

        // The callback holds this fragment so the Naver result can call back into it.
        val callback = NaverLoginCallback(this@SocialLoginFragment)

        NaverIdLoginSDK.authenticate(requireContext(), callback)
    }

    /**
     * Every provider ends up here: the provider's enum name goes in username and its token or id
     * in password. SocialLoginCallback gets the type and the id as well.
     */
    fun loginWithSocial(type: Common.SocialType, socialId: String) {
        val request = APIOAuthToken.Request()
        request.username = type.name
        request.password = socialId
        request.send(this@SocialLoginFragment, SocialLoginCallback(type, this@SocialLoginFragment, socialId))
    }

    /**
     * 가입하기 화면으로 이동한다..
     */
    fun openJoinPage() {
        val sheet = VerificationSheet().apply {
            this.extraPath = "join"
            this.backButtonVisible = false
            this.navigationEnabled = false
            // The sheet's path is a query string built from the account-check constant.
            this.path = "?" + Common.VERIFICATION_ACCOUNT_CHECK
            // Closing the sheet (verified or not) goes on home, as a sign-in does: the stack, reset to the sheet, holds no form.
            this.onCloseRequest = {
                (activity as FragmentStackActivity).gotoMainFragment()
            }
        }

        // The sheet is pushed onto this fragment's stack; its close handler switches the activity
        // to the main fragment.
        addFragment(sheet)
    }

    /**
     * Ends only the provider-side session: naver, kakaotalk and google have calls, and every other
     * type falls into an empty branch.
     */
    fun signOut(socialType: Common.SocialType) {
        when (socialType) {
            Common.SocialType.naver -> {
                NaverIdLoginSDK.logout()
            }

            Common.SocialType.kakaotalk -> {
                UserApiClient.instance.logout {

                }
            }

            Common.SocialType.google -> {
                // Null when no Google sign-in was started from this fragment, in which case
                // nothing happens.
                mGoogleSignInClient?.signOut()
            }

            Common.SocialType.facebook -> {}

            Common.SocialType.seoul4050, Common.SocialType.external, Common.SocialType.aiep, Common.SocialType.cylearn, Common.SocialType.email, Common.SocialType.tagme, Common.SocialType.apple -> {}
        }
    }

    /**
     * User info is set from the stored auth first, so the registration events sent afterwards to
     * Firebase, Facebook, analytics and Airbridge carry it.
     */
    fun sendSignupTracking(channel: String?) {
        // 유저정보 설정
        TrackingLogic.logAnalyticsSetUserInfo(Pref.welaaaAuth)


        // Firebase
        TrackingLogic.sendFirebaseEvent(requireContext(), "EVENT_NAME_COMPLETED_REGISTRATION", mapOf("EVENT_NAME_COMPLETED_REGISTRATION" to channel, "OS_TYPE" to "android"))
        // Facebook
        TrackingLogic.sendFacebookEvent(requireContext(), "fb_mobile_complete_registration", mapOf("fb_registration_method" to channel, "fb_currency" to "KRW"))
        TrackingLogic.logAnalyticsLogEvent("Signup_complete", mapOf("channel" to channel), true)
        // Airbridge
        Airbridge.trackEvent("airbridge.user.signup")

        CommonLogic.sendIntegratedTrackingUserInfo(true)
    }

    fun openMarketingAgreement() {
        // Each agreement opener builds a PopupData with a URL and a title and pushes it; the
        // marketing and privacy titles get a suffix marking them optional or required.
        val data = PopupData().apply {
            this.url = Common.MARKETING_AGREEMENT_URL
            this.title = (getString(R.string.marketing_agreement) + "(선택)")
        }
        this.pushFragment(data)
    }

    fun openPrivacyAgreement() {
        val data = PopupData().apply {
            this.url = Common.PRIVACY_AGREEMENT_URL
            this.title = (getString(R.string.privacy_policy) + "(필수)")
        }
        this.pushFragment(data)
    }

    fun openTermsAgreement() {
        val data = PopupData().apply {
            this.url = Common.TERMS_URL
            this.title = (getString(R.string.terms_of_service))
        }
        this.pushFragment(data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result reaches the Facebook callback manager before the default handling
        // in super.
        callbackManager?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The title is always the app name; message may be null.
     */
    fun showErrorDialog(message: String?) {
        CommonDialog(requireActivity()).also {
            it.showDialog(Common.Mode.LightMode, title = getString(R.string.app_name), message = message)
        }.show(true)
    }

    /**
     * Shows the guide text about a withdrawn account.
     */
    fun showWithdrawDialog() {
        CommonDialog(requireActivity()).also {
            it.showDialog(Common.Mode.LightMode,
                title = getString(R.string.alert_title),
                message = getString(R.string.social_error_unregist_guide))
        }.show(true)
    }

    /**
     * Shows the notice that a withdrawal has completed.
     */
    fun showWithdrawCompleteDialog() {
        CommonDialog(requireActivity()).also {
            it.showDialog(Common.Mode.LightMode,
                title = getString(R.string.alert_title),
                message = getString(R.string.social_error_unregist_complete_guide))
        }.show(true)
    }

    fun refreshUserInfo() {
        // Both calls use the application context rather than the fragment's, and act on the view
        // model that the activity holds.
        viewModel.syncOfflineClips(WelaaaApplication.context)
        viewModel.getEpubInfoFromServer(WelaaaApplication.context)
    }
}
