/*
 * Runs the e-mail sign-up form. The binding gets the fragment and a SignUpViewModel, and the
 * fragment observes the view model's streams for dialogs, terms pages, errors and the sign-up
 * result. The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
 * and are added again on each onViewCreated, while the view model outlives the view. Error
 * messages and sign-up results go to SignUpResultHandler; the other streams go to
 * SignUpStateHandler or ReviewDetailActions.
 */
package app.auth

import app.databinding.TermsFormBinding
import app.profile.ProfileObserverAdapter
import app.detail.ReviewDetailActions
import review.ui.FocusChangeHandler
import signup.SignUpViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.R

class EmailSignUpFragment @SuppressLint("ValidFragment") constructor() : SocialLoginFragment() {
    private val viewModel: SignUpViewModel by viewModels()
    /**
     * This holds a value only from onCreateView until onDestroyView, and every !! use assumes it
     * runs within that span.
     */
    private var binding: TermsFormBinding? = null

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding  = TermsFormBinding.inflate(inflater, null, false)
        binding!!.setVm(this)
        setupView(inflater, binding!!.root)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be garbage-collected while the
        // fragment instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.setVm(this)
        binding!!.viewModel = viewModel
        val signUpBinding = binding!!
        attachTouchListener(this, signUpBinding.signupScollview)
        signUpBinding.titletextsub.onFocusChangeListener = FocusChangeHandler(signUpBinding, 5)

        with(viewModel) {
            popupDialogData.observe(viewLifecycleOwner, ProfileObserverAdapter(20, SignUpStateHandler(this@EmailSignUpFragment, 0)))
            openTermsDetail.observe(viewLifecycleOwner, ProfileObserverAdapter(20, SignUpStateHandler(this@EmailSignUpFragment, 1)))
            popupAgreeAllDetail.observe(viewLifecycleOwner, ProfileObserverAdapter(20, SignUpStateHandler(this@EmailSignUpFragment, 2)))
            showBottomPopup.observe(viewLifecycleOwner, ProfileObserverAdapter(20, SignUpStateHandler(this@EmailSignUpFragment, 3)))
            errorMessage.observe(viewLifecycleOwner, ProfileObserverAdapter(20, SignUpResultHandler(this@EmailSignUpFragment, 0)))
            // A new flag is made on each view creation and is shared only with the
            // ReviewDetailActions observer below.
            val signUpState = kotlin.jvm.internal.Ref.BooleanRef()
            ad_indicator.observe(viewLifecycleOwner, ProfileObserverAdapter(20, ReviewDetailActions(signUpState, this@EmailSignUpFragment, this, 3)))
            errorMessageResultFromAPI.observe(viewLifecycleOwner, ProfileObserverAdapter(20, SignUpResultHandler(this@EmailSignUpFragment, 1)))

            // 회원가입 시작 로깅
            TrackingLogic.logAnalyticsLogEvent("Signup_try_click", mapOf(("channel") to ("email")))
        }
    }

    /** The form's view model, as the sign-up binding reads it on submit. */
    val viewModel3: SignUpViewModel get() = viewModel

    /** Shown on submit when the e-mail does not match the address pattern. */
    fun showInvalidEmailDialog() = showErrorDialog(getString(R.string.invalidEmailMessage))

    /** Shown on submit when a required agreement is not checked. */
    fun showRequiredTermsDialog() = showErrorDialog(getString(R.string.terms_agreement_error))
}
