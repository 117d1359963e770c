/*
 * Shows the terms agreement screen, whose check state lives in AgreementsViewModel and is bound
 * through the layout. initViews seeds the view model from the two show flags and observes three
 * LiveData streams. A non-null agreement response either sends the user to EmailLoginFragment when
 * no auth is held, or stores the auth and goes home after loading membership. Error messages show
 * a generic dialog. Each change in the required agreement recomputes the agree-all and next
 * states. A TermsBackCallback registered for the view lifecycle is turned off when the screen is
 * shown and on again in enableClick.
 */
package app.auth

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.UserAgreementsBinding
import app.dialog.CommonDialog
import app.profile2.TermsBackCallback
import app.auth.EmailLoginFragment
import signup.AgreementsViewModel
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

/**
 * 사용자 약관 화면
 */
@SuppressLint("ValidFragment")
class TermsAgreementFragment : SocialLoginFragment() {
    /** Data Binding Instance */
    private lateinit var binding: UserAgreementsBinding

    /**
     * Scoped to this fragment, and exposed to the layout as dataModel and to other code through
     * getAgreementsViewModel.
     */
    private val viewModel by viewModels<AgreementsViewModel>()

    /**
     * When null, a response leads to EmailLoginFragment instead of home.
     */
    var auth: Pref.Auth? = null

    /**
     * Created in initViews. The calls that toggle it use safe calls, so they do nothing before
     * then.
     */
    private var backCallback: TermsBackCallback? = null

    /**
     * 화면 표시 시
     */
    override fun onScreenShown() {
        backCallback?.isEnabled = false
    }

    override fun enableClick(){
        super.enableClick()
        // Back handling is re-enabled only after the base class has re-enabled clicks.
        backCallback?.isEnabled = true
    }

    /**
     * 공통 회원 가입 이동
     */
    private fun moveToSignupCommonFragment(){
        addFragment(EmailLoginFragment())
    }



    override fun initViews() {
        // The mini player is hidden while this screen is set up.
        baseActivity?.setMiniPlayerVisible(false)
        binding.root.findViewById<kr.co.quasanex.youngkangapp.common.view.HeaderView>(R.id.rootLayout)?.setBackListener(this)
        viewModel.apply {
            // allowNext starts from showUnifiedTerms and requiredAllowed from showOptionalTerms,
            // so both flags must be set before initViews runs.
            allowNext.value = showUnifiedTerms
            requiredAllowed.value = showOptionalTerms
        }
        binding.apply {
            layoutUnifiedTerms.apply {
                // Without unified terms, the section is hidden, and the agreeRequired observer
                // below never acts.
                visibility =
                    if(!showUnifiedTerms) View.GONE else View.VISIBLE
            }
            attachTouchListener(this@TermsAgreementFragment, scrollView)

            viewModel.agreementsResponseView.observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    if(auth == null) {
                        moveToSignupCommonFragment()
                    }else {
                        // The auth is stored and logged only once the server has answered.
                        Pref.welaaaAuth = auth
                        TrackingLogic.logAnalyticsSetUserInfo(Pref.welaaaAuth)
                        // Home opens only from the membership lookup's completion callback.
                        CommonLogic.getMembershipCurrentLite(PlaybackController.instance) {
                            CommonLogic.moveHome(requireActivity())
                        }
                    }
                }
            }

            // Any non-empty message shows the same error dialog with an empty body; the message
            // text itself is not shown.
            viewModel.errorMessageView.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    CommonDialog(requireActivity()).apply {
                        build(
                            mode = Common.Mode.LightMode,
                            bindTitle = getString(R.string.common_error),
                            bindTexts = "",
                            neutralText = null
                        )
                        show(cancelable = true)
                    }
                }
            }
            // Holds the last handled value, so repeated emissions are skipped. For example, true,
            // true, false calls onComplete twice.
            var type: Boolean? = null
            viewModel.agreeRequiredView.observe(viewLifecycleOwner) {
                if (it != null && type != it && showUnifiedTerms) {
                    type = it

                    onComplete(it)
                }
            }
        }
        backCallback = TermsBackCallback(this, 1)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
    }

    override fun onBackClick(){
        addFragment(EmailLoginFragment())
    }

    /**
     * Both default to true and are read only in initViews.
     */
    var showUnifiedTerms = true
    var showOptionalTerms = true

    /**
     * create view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<UserAgreementsBinding>(
            inflater, R.layout.fragment_integrated_terms, null, false
        ).apply {
            presenter = this@TermsAgreementFragment
            dataModel = this@TermsAgreementFragment.viewModel
            // The view lifecycle owner lets LiveData in the layout update the views.
            lifecycleOwner = viewLifecycleOwner
        }
        setupView(inflater, binding.root)
        return binding.root
    }

    fun getAgreementsViewModel() = viewModel

    /** The expand icon shows or hides the terms detail card. */
    fun onExpandIconClick() {
        val card = binding.detailCard
        card.visibility = if (card.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // The icon is selected exactly while the card is visible.
        binding.expandIcon.isSelected = card.visibility == View.VISIBLE
    }

    fun onCloseClick() {
        onBackClick()
    }

    /** Submitting without the required agreements shows the terms error instead. */
    fun onSubmitBlocked() {
        CommonDialog(requireActivity()).apply {
            build(
                mode = Common.Mode.LightMode,
                bindTitle = getString(R.string.terms_agreement_error),
                bindTexts = "",
                neutralText = null
            )
            show(cancelable = true)
        }
    }

    private fun onComplete(agreed: Boolean) {
        // agreed is not read; both states are recomputed from the view model's own values.
        viewModel.updateAgreeAllState()
        viewModel.updateNextEnabled()
    }
}
