/*
 * Runs the social sign-up form. The caller sets socialType and password, and onViewCreated copies
 * them into a SignUpViewModel. It then sends an SNS e-mail check, whose result
 * SnsEmailCheckCallback passes to the view model, and observes the view model for dialogs, terms
 * pages and API results. Going back also signs the social account out. The binding calls back into
 * showPopup and the two error methods.
 */
package app.auth

import app.databinding.SettingsBinding4
import app.profile.ProfileObserverAdapter
import app.detail.ReviewDetailActions
import app.auth.ResultAction
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.R
import signup.SignUpViewModel
import signup.SnsEmailCheckCallback
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APISnsEmailCheck

class SnsSignUpFragment @SuppressLint("ValidFragment") constructor() : SocialLoginFragment() {
    /**
     * These are read only in onViewCreated, so they must be set before the view is created; each
     * time, they overwrite the view model's values.
     */
    var socialType: Common.SocialType? = null
    var password: String? = null

    val viewModel: SignUpViewModel by viewModels()
    private var binding : SettingsBinding4? = null

    override fun navigateBack() {
        super.navigateBack()
        // If the view model holds no social type, facebook is the one signed out.
        signOut(viewModel.socialType.value?:Common.SocialType.facebook)
    }

    override fun initViews() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsBinding4.inflate(inflater, null, false)
        binding!!.helper = this
        setupView(inflater, binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.helper = this
        binding!!.viewModel = viewModel
        viewModel.socialType.value = socialType
        viewModel.password.value = password

        val request = APISnsEmailCheck.Request().apply {
            // The request's username field carries the social type's name, not an e-mail address.
            // A null type or password becomes an empty string.
            username = viewModel.socialType.value?.name?:""
            password = viewModel.password.value?:""
        }
        // This runs on every onViewCreated, so a recreated view sends the check again.
        request.send(viewModel, SnsEmailCheckCallback(viewModel))

        attachTouchListener(this, binding!!.scrollView)
        binding!!.root.findViewById<kr.co.quasanex.youngkangapp.common.view.HeaderView>(R.id.view111)?.setBackListener(this)

        with(viewModel) {
            popupDialogData.observe(viewLifecycleOwner, ProfileObserverAdapter(21, SignUpStateHandler(this@SnsSignUpFragment, 4)))
            openTermsDetail.observe(viewLifecycleOwner, ProfileObserverAdapter(21, SignUpStateHandler(this@SnsSignUpFragment, 5)))
            // A new flag is made on each view creation and is shared only with the
            // ReviewDetailActions observer.
            val signUpState = kotlin.jvm.internal.Ref.BooleanRef()
            ad_indicator.observe(viewLifecycleOwner, ProfileObserverAdapter(21, ReviewDetailActions(signUpState, this@SnsSignUpFragment, this, 4)))
            // API results here go to ResultAction, because SignUpResultHandler accepts only an
            // EmailSignUpFragment.
            errorMessageResultFromAPI.observe(viewLifecycleOwner, ProfileObserverAdapter(21, ResultAction(25, this@SnsSignUpFragment, this)))

            // 회원가입 시작 로깅
            TrackingLogic.logAnalyticsLogEvent("Signup_try_click", mapOf(("channel") to viewModel.socialType.value?.name))
        }
    }

    /** Opens the terms page the sign-up binding builds. */
    fun showPopup(popup: PopupData) = pushFragment(popup)

    /** Shown on submit when the e-mail does not match the address pattern. */
    fun openPasswordError() = showErrorDialog(getString(R.string.invalidEmailMessage))

    /** Shown on submit when a required agreement is not checked. */
    fun openRequiredError() = showErrorDialog(getString(R.string.terms_agreement_error))
}
