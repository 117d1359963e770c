/*
 * Collects the remaining sign-up details for a user arriving through a social login, checks them
 * and submits the social sign-up. The fragment copies its social type and access token into a
 * SignUpViewModel and asks it to load social info. It then observes the view model's LiveData:
 * name and email changes re-evaluate the action button, and ad-consent changes show a dated
 * snackbar. The sign-up result either shows an error popup or stores the auth result, routes
 * onward and logs out of the social provider. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.sign

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import kr.co.quasanex.youngkangapp.databinding.FragmentSignUpSocialBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import app.home2.MainTabFragment as MainFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.sign_up.SignUpViewModel
import kr.co.quasanex.youngkangapp.R
class SignUpSocialFragment : SignBaseFragment {

    @SuppressLint("ValidFragment")
    constructor() : super()

    private var _binding: FragmentSignUpSocialBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so it must not be used from
     * callbacks that outlive the view.
     */
    private val binding get() = _binding!!

    /**
     * Only setupData reads these, during onViewCreated, so they must be assigned before the view
     * is created.
     */
    var socialType: Common.SocialType? = null
    var accessToken: String? = null

    private val viewModel: SignUpViewModel by viewModels()

    override fun setContent() {}

    /**
     * data loading
     */
    private fun initLoad() {
        viewModel.loadSocialInfo()
    }

    /**
     * observe data changes
     */
    private fun initObserve() {
        viewModel.userName.observe(viewLifecycleOwner) {
            viewModel.setEnableActionButton()
        }

        viewModel.email.observe(viewLifecycleOwner) {
            viewModel.setEnableActionButton()
        }

        // Declared outside the observer so it keeps the last consent value across emissions; a
        // value equal to the previous one returns early, so repeated deliveries show no snackbar.
        var firstAdCkeck: Boolean? = null
        viewModel.isAdAllChecked.observe(viewLifecycleOwner) {
            // 최초 값 제외한 나머지
            if (firstAdCkeck == it) return@observe
            firstAdCkeck = it
            
            showAdSnackBar(
                when (it) {
                    // The same currentDate fills both formats; only the string resource changes
                    // with the consent value.
                    true -> getString(R.string.adAgreedFormat, viewModel.currentDate)
                    false -> getString(R.string.adDisagreedFormat, viewModel.currentDate)
                }
            )
        }

        viewModel.signUpResult.observe(viewLifecycleOwner) {

            // On error the success path is always skipped; a popup appears only when the error
            // carries a non-null message.
            if (it.error != null) {
                val message = it.error?.message ?: return@observe
                showSignUpErrorPopup(message)
                return@observe
            }

            // The auth result is saved before either branch runs, so both the verification and
            // aiep paths start with it already stored.
            Pref.welaaaAuth = it

            // 마지막 가입 채널
            Pref.lastSocialType = viewModel.socialType.value?.name ?: ""

            sendSignUpEvent(viewModel.socialType.value?.name ?: "")

            // 가입 완료시 인증 진행, aiep 제외
            if (viewModel.socialType.value != Common.SocialType.aiep) {
                moveVerificationWebView()
            } else {
                getUserInfo {
                    CommonLogic.sendIntegratedTrackingUserInfo(true)
                }
                TotalDialogUtil(activity).oneButtonTextDialog(
                    getString(R.string.oneButtonDialogMessage),
                    getString(R.string.oneButtonDialogButton),
                    object : TotalDialogUtil.DialogClickListener {
                        override fun okClick() {
                            replaceFragment(MainFragment())
                        }
                        override fun cancelClick() {}
                    }
                ).show(false)
            }

            // 가입 완료시 소셜 로그아웃
            onSocialLogOut(viewModel.socialType.value ?: return@observe)
        }
    }

    /**
     * 전달데이터 세팅
     */
    private fun setupData() {
        // Runs before initLoad in onViewCreated, so loadSocialInfo is called only after the type
        // and token are set.
        viewModel.socialType.value = socialType
        viewModel.accessToken.value = accessToken
    }

    /**
     * listeners
     */
    private fun setupListener() {
        setTouchHideKeyboard(binding.scrollView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSignUpSocialBinding.inflate(inflater)
        binding.fragment = this
        val view = binding.root
        super.setContentView(inflater, view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing that check's popup;
     * signUpSocial is called only when every check passes.
     */
    fun onSocialSignUp() {
        /**
         * 이름 체크
         */
        if (viewModel.isShowInputNamePopup()) {
            showValidationInputNamePopup()
            return
        }

        /**
         * 이메일 체크
         */
        if (viewModel.email.value?.isEmpty() == true) {
            showValidationInputEmailPopup()
            return
        }
        if (!viewModel.isValidationEmail()) {
            showValidationEmailPopup()
            return
        }

        /**
         * 필수 체크
         */
        if (!viewModel.isCheckedRequiredItems()) {
            showValidationCheckPopup()
            return
        }
        viewModel.signUpSocial()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData used in the layout bindings would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel

        setupData()
        initLoad()
        setupListener()
        initObserve()

        TrackingLogic.logAnalyticsLogEvent(
            "Signup_try_click",
            mapOf(
                "channel" to viewModel.socialType.value?.name
            )
        )
    }

    override fun popFragment() {
        super.popFragment()

        // If the social type is unknown, the facebook logout is used as the fallback.
        onSocialLogOut(viewModel.socialType.value ?: Common.SocialType.facebook)
    }
}
