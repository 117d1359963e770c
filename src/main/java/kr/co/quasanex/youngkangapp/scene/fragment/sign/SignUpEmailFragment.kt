/*
 * Runs the email sign-up screen: the user enters a name, email, password and password check,
 * validates them, and submits them through SignUpViewModel. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated connects it to the view model before it
 * registers listeners and LiveData observers. Input changes feed back into the view model to
 * update the action button. A successful sign-up result is saved to Pref before the screen moves
 * to verification.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.sign

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import kr.co.quasanex.youngkangapp.databinding.FragmentSignUpEmailBinding
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.viewModel.sign_up.SignUpViewModel
import kr.co.quasanex.youngkangapp.R
class SignUpEmailFragment @SuppressLint("ValidFragment") constructor() : SignBaseFragment() {
    private var _binding: FragmentSignUpEmailBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the entered values belong to this screen instance.
     */
    private val viewModel: SignUpViewModel by viewModels()

    override fun setContent() {

    }

    private fun initObserve() {
        // Any change in one of the four input fields re-runs the button enable check.
        viewModel.userName.observe(viewLifecycleOwner) { viewModel.setEnableActionButton() } // 이름
        viewModel.email.observe(viewLifecycleOwner) { viewModel.setEnableActionButton() } // 이메일
        viewModel.password.observe(viewLifecycleOwner) { viewModel.setEnableActionButton() } // 비밀번호
        viewModel.passwordCheck.observe(viewLifecycleOwner) { viewModel.setEnableActionButton() } // 비밀번호 확인
        viewModel.emailDuplicate.observe(viewLifecycleOwner) {
            // An empty value means nothing to report; only a non-empty message opens the duplicate
            // popup.
            if (it.isNotEmpty()) {
                showEmailDuplicatePopup(it)
            }
        } // 이메일 중복 검증
        // 같은 값이 다시 들어오면 스낵바를 띄우지 않음
        var lastAdAllChecked: Boolean? = null
        // lastAdAllChecked is a local, so it starts at null each time initObserve runs. The first
        // value delivered to a new view always shows the snackbar, while repeats of the same value
        // are skipped.
        viewModel.isAdAllChecked.observe(viewLifecycleOwner) { isChecked ->
            if (lastAdAllChecked == isChecked) return@observe
            lastAdAllChecked = isChecked
            val message = when (isChecked) {
                true -> getString(R.string.adAllCheckedMessage, viewModel.currentDate)
                false -> getString(R.string.adAllUncheckedMessage, viewModel.currentDate)
            }
            showAdSnackBar(message)
        }
        viewModel.signUpResult.observe(viewLifecycleOwner) { result ->
            // 회원가입 성공
            if (result.error?.message.isNullOrEmpty()) {
                // Auth data and login type are stored before the event and navigation, so the next
                // screen can read them.
                Pref.welaaaAuth = result
                Pref.lastSocialType = "email"

                sendSignUpEvent("email")
                moveVerificationWebView()
                return@observe
            }

            // 회원가입 실패
            result.error?.message?.let { message ->
                showSignUpErrorPopup(message)
            }
        }
    }

    private fun setupListener() {
        // Inside with(binding), this.viewModel is the binding's variable set in onViewCreated. Its
        // email check result comes back through the emailDuplicate observer.
        with(binding) {
            // 화면 터치 시 키보드 내리기
            setTouchHideKeyboard(scrollView)

            // 포커스 아웃 시 이메일 중복 검증
            emailEditText.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) this.viewModel?.loadEmailValidate()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSignUpEmailBinding.inflate(inflater).apply {
            fragment = this@SignUpEmailFragment
        }
        setContentView(inflater, binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view.
        _binding = null
    }

    /**
     * Checks run in this order and stop at the first failure. For example, a bad email with an
     * unchecked required box shows only the email popup.
     */
    fun onSignUp() {
        if (viewModel.isInputRequiredItems().not()) {
            showValidationInputPopup()
            return
        }

        if (viewModel.isValidationEmail().not()) {
            showValidationEmailPopup()
            return
        }

        if (viewModel.isValidationPassword().not()) {
            showValidationPasswordPopup()
            return
        }

        if (viewModel.isCheckedRequiredItems().not()) {
            showValidationCheckPopup()
            return
        }

        viewModel.signUpEmail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-binding expressions observe the view model's LiveData for this view's
        // lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel
        setupListener()
        initObserve()

        TrackingLogic.logAnalyticsLogEvent(
            "Signup_try_click",
            mapOf("channel" to "email"),
        )
    }
}
