/*
 * Runs the e-mail login screen. initViews wires both inputs, fills in the last e-mail and marks
 * the last-used login method. updateLoginButton and attemptLogin both read the email and password
 * fields. attemptLogin shows a dialog for the first empty field; only when both fields are filled
 * does it send an OAuth token request, whose reply goes to EmailLoginCallback. The row click
 * handlers send taps on the e-mail and password rows to the keyboard, and taps on the button row
 * to attemptLogin.
 */
package app.auth

import app.actions.DialogFragmentAction
import app.actions.DialogFragmentCallback
import androidx.core.content.ContextCompat
import app.dialog.CommonDialog
import app.databinding.LoginFormBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.request.APIOAuthToken

class EmailLoginFragment @SuppressLint("ValidFragment") constructor() : SocialLoginFragment(), LoginPageHandler {
    /**
     * initViews, updateLoginButton and the row click handlers all read this, so they must not run
     * before onCreateView assigns it; a lateinit read before that throws.
     */
    lateinit var binding: LoginFormBinding
    /**
     * Both fields start empty. Until they are filled, the button looks off and attemptLogin stops
     * at its first check.
     */
    var email :String = ""
    var password : String = ""

    override fun initViews() {
        baseActivity?.setMiniPlayerVisible(false)
        // the header's Back does what the phone's back does (the page is often the stack's only one)
        binding.root.findViewById<kr.co.quasanex.youngkangapp.common.view.HeaderView>(R.id.rootLayout)?.setBackListener(baseActivity)
        attachTouchListener(this, binding.scrollArea)
        // The watchers are attached before the last e-mail is filled in below, so that setText
        // goes through the e-mail watcher just like typed text.
        binding.emailInput.addTextChangedListener(FieldTextWatcher(this, 0))
        binding.passwordInput.setOnEditorActionListener(EditorActionListener(this, 1))
        binding.passwordInput.addTextChangedListener(FieldTextWatcher(this, 1))

        // 이전 로그인 정보 세팅
        if (Pref.lastSocialType == "email") {
            binding.emailInput.setText(Pref.lastEmail)
        }

        // 이전 로그인 표시
        when (Pref.lastSocialType) {
            "email" -> binding.viewEmailLast.visibility = View.VISIBLE
            "google" -> binding.viewGoogleLast.visibility = View.VISIBLE
            "kakaotalk" -> binding.viewKakaoLast.visibility = View.VISIBLE
            "naver" -> binding.viewNaverLast.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding  = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, null, false)
        binding.setFragment(this)
        setupView(inflater, binding.root)

        // With no activity, the navigation color is left unchanged. Otherwise it is passed to
        // WelaaaScope.onMainDelay with a 600 ms delay.
        baseActivity?.let {
            WelaaaScope.onMainDelay(600) {
                it.setSystemNavigationColor(Common.DefaultSystemNavColor.color())
            }
        }

        return binding.root
    }

    fun updateLoginButton() {
        if (email.length == 0) {
            binding.submitButton.isSelected = false
            binding.submitButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextGray))
            return
        }

        if (password.length == 0) {
            binding.submitButton.isSelected = false
            binding.submitButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextGray))
            return
        }

        binding.submitButton.isSelected = true
        binding.submitButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextWhiteNormal))
    }

    /**
     * The checks run e-mail first, then password, so when both are empty only the e-mail dialog
     * appears.
     */
    override fun attemptLogin() {
        this.hideKeyBoard()
        if (email.isEmpty()) {
            val dialog = CommonDialog(requireActivity())
            dialog.showGravityMessage(mode = Common.Mode.LightMode, title = getString(R.string.label_empty_info), message = getString(R.string.email_login_id_error), onDialogCallback = DialogFragmentCallback(this, 18))
            dialog.showDialog(false)
            return
        }
        if (password.isEmpty()) {
            val dialog = CommonDialog(requireActivity())
            dialog.showGravityMessage(mode = Common.Mode.LightMode, title = getString(R.string.label_empty_info), message = getString(R.string.email_login_pass_error), onDialogCallback = DialogFragmentAction(this, 15))
            dialog.showDialog(false)
            return
        }

        // The credentials are sent as typed, with no trimming or format check here.
        val apiWrap = APIOAuthToken.Request()
        apiWrap.username = email
        apiWrap.password = password

        apiWrap.send(this, EmailLoginCallback(this))
    }

    /** A tap anywhere on the email row puts the cursor in the email field with the keyboard up. */
    override fun onEmailContainerClick() {
        showKeyBoard(binding.emailInput)
    }

    /** The row around the submit button logs in as the button does. */
    override fun onButtonContainerClick() = attemptLogin()

    /** A tap anywhere on the password row puts the cursor in the password field with the keyboard up. */
    override fun onPasswordContainerClick() {
        showKeyBoard(binding.passwordInput)
    }
}
