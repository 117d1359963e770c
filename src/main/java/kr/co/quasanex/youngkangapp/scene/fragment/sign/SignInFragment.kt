/*
 * Runs the email and password sign-in screen and routes to social sign-in, find-id, find-password
 * and sign-up. onCreateView inflates the binding, and the setContent override runs initLayout,
 * whose text watchers copy each field into email and password and toggle the submit button.
 * onSignIn checks both fields, then sends an OAuth token request. On success it resets playback,
 * records email as the last sign-in type, then walks a nested chain of terms check, membership
 * fetch and migration check before opening home or the migration screen. Status 400 and status 0
 * failures each show a dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.sign

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.auth.LoginPageHandler
import app.databinding.LoginPageBinding as SignInBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOAuthToken
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.main.migration.WelmelixMigrationFragment
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment

@SuppressLint("ValidFragment")
class SignInFragment : SignBaseFragment(), LoginPageHandler {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SignInBinding

    /**
     * Copies of the input text, kept current by the watchers in initLayout; checkInput,
     * checkAllInput and onSignIn read these, never the EditTexts.
     */
    private var email = ""
    private var password = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignInBinding.inflate(inflater).apply {
            setFragment(this@SignInFragment)
        }
        super.setContentView(inflater, binding.root)

        getBaseActivity()?.removeBackAllFragment()

        return binding.root
    }

    override fun setContent() {
        getBaseActivity()?.isShowMiniPlayer(false)

        initLayout()
    }

    private fun initLayout() {
        setTouchHideKeyboard(binding.scrollArea)

        // The watcher is attached before the prefill below, so setText(Pref.lastEmail) also passes
        // through afterTextChanged and stores the saved address in email.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                email = s.toString()

                checkInput()
            }

        })

        // Returning false leaves the Done action unconsumed, so the keyboard's default handling
        // still runs after onSignIn starts.
        binding.passwordInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSignIn()
            }

            return@setOnEditorActionListener false
        }
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                password = s.toString()

                checkInput()
            }

        })

        if (Pref.lastSocialType == "email") {
            binding.emailInput.setText(Pref.lastEmail)
        }

        checkLastSignIn()
    }

    private fun checkInput() {
        // Only the selected look changes, not clickability; for example, email "a@b" with an empty
        // password gives false, and tapping still reaches checkAllInput.
        binding.submitButton.isSelected = email.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Email is checked before password, so with both empty only the email dialog shows; the
     * dialog's OK reopens the keyboard on the field that is empty, and false stops onSignIn.
     */
    private fun checkAllInput(): Boolean {
        if (email.isEmpty()) {
            val message = getString(R.string.message_input_email)
            TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.label_empty_info),
                message = message,
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        showKeyBoard(binding.emailInput)
                    }

                    override fun cancelClick() {}
                }
            ).show(false)

            return false
        } else if (password.isEmpty()) {
            val message = getString(R.string.message_input_password)
            TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
                Common.Mode.LightMode,
                title = getString(R.string.label_empty_info),
                message = message,
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        showKeyBoard(binding.passwordInput)
                    }

                    override fun cancelClick() {}
                }
            ).show(false)

            return false
        }

        return true
    }

    /**
     * Any value other than these four strings, including an empty one, matches no branch, so no
     * last-used marker is made visible.
     */
    private fun checkLastSignIn() {
        when (Pref.lastSocialType) {
            "google" -> binding.viewGoogleLast.visibility = View.VISIBLE
            "email" -> binding.viewEmailLast.visibility = View.VISIBLE
            "naver" -> binding.viewNaverLast.visibility = View.VISIBLE
            "kakaotalk" -> binding.viewKakaoLast.visibility = View.VISIBLE
        }
    }

    fun onFindId() {
        TrackingLogic.logAnalyticsLogEvent("Loginpage_find_id_click", emptyMap())


        // The path is appended straight to Common.WEB_URL, so any separating slash has to come
        // from that constant.
        pushFragment(WebViewFragment().apply {
            setOriginUrl(Common.WEB_URL + "auth/find-id")
            setTitle(this@SignInFragment.getString(R.string.label_find_id))
        })
    }

    fun onFindPassword() {
        TrackingLogic.logAnalyticsLogEvent("Loginpage_find_password_click", emptyMap())

        // Both find flows use pushFragment, while sign-up and addFragment go through
        // replaceFragment.
        pushFragment(FindPasswordFragment())
    }

    /**
     * Reached from the Done key, onButtonContainerClick and attemptLogin, so every route passes
     * the same empty-field check before a request is sent.
     */
    fun onSignIn() {
        hideKeyBoard()

        if (!checkAllInput()) return

        APIOAuthToken.Request().apply {
            username = email
            this.password = this@SignInFragment.password
        }.send(this, object : APIClient.Result<Pref.Auth?> {
            // Only statuses 400 and 0 show a dialog here; any other failure status returns true
            // without showing anything.
            override fun onFailure(statusCode: Int, error: String): Boolean {
                if (statusCode == 400) {
                    TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
                        Common.Mode.LightMode,
                        title = requireContext().getString(R.string.error_login),
                        message = requireContext().getString(R.string.label_ok),
                        listener = null
                    ).show(true)
                }

                // Status 0 is handled as a lost connection and shows the connection layout in a
                // one-button dialog whose buttons do nothing.
                if (statusCode == 0) {
                    val toastView = LayoutInflater.from(WelaaaApplication.instance)
                        .inflate(R.layout.TOAST_INTERNET_CONNECTION, null)

                    TotalDialogUtil(requireActivity()).oneButtonDialog(
                        Common.Mode.LightMode,
                        view = toastView,
                        listener = object : TotalDialogUtil.DialogClickListener {
                            override fun okClick() {}
                            override fun cancelClick() {}
                        }
                    ).show(false)
                }

                return true
            }

            // A null body stops the flow silently, so no tracking, playback reset or navigation
            // happens.
            override fun onSuccess(statusCode: Int, response: Pref.Auth?) {
                response ?: return

                TrackingLogic.logAnalyticsSetUserInfo(response)

                // Playback is reset to STATE_NONE before the new account's navigation begins.
                PlaybackManager.instance.reset(PlaybackStateCompat.STATE_NONE)

                // Saving "email" makes the next visit to this screen prefill Pref.lastEmail and
                // show the email marker; this method does not write lastEmail itself.
                Pref.lastSocialType = "email"

                // Navigation is nested: terms first, then membership, then the Welmelix migration
                // check; each step runs only when the previous one calls back.
                CommonLogic.checkTermsAndNavigate(requireActivity() as WelaaaBaseActivity, response) {
                    CommonLogic.getMembershipCurrentLite(PlaybackManager.getInstance()) {
                        mainActivityViewModel.checkWelmelixMigrate {
                            // When the migration check passes, the main tab is chosen from
                            // membership: with Common.isEbookMembership true it becomes EBOOK's
                            // camelCase name, otherwise RECOMMEND's.
                            if (it) {
                                Pref.currentMainType = if (Common.isEbookMembership)
                                    Common.MainTabType.EBOOK.camelCase
                                else
                                    Common.MainTabType.RECOMMEND.camelCase

                                updateOfflineData()

                                // The fragment may be detached by the time the nested callbacks
                                // finish; a null activity skips moveHome.
                                activity?.let { activity ->
                                    CommonLogic.moveHome(activity)
                                }
                            } else {
                                // When the check fails, WelmelixMigrationFragment replaces this
                                // screen instead of going home.
                                replaceFragment(WelmelixMigrationFragment())
                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * Each social button delegates to the matching account check inherited from SignBaseFragment.
     */
    fun onSignInGoogle() {
        checkGoogleAccount()
    }

    fun onSignInKakao() {
        checkKakaoAccount()
    }

    fun onSignInNaver() {
        checkNaverAccount()
    }


    fun onSignUp() {
        replaceFragment(SignUpFragment())
    }

    override fun onEmailContainerClick() {
        showKeyBoard(binding.emailInput)
    }

    /**
     * Both LoginPageHandler sign-in hooks reuse onSignIn, so validation and the request flow are
     * the same as for the Done key.
     */
    override fun onButtonContainerClick() = onSignIn()

    override fun onPasswordContainerClick() {
        showKeyBoard(binding.passwordInput)
    }

    override fun attemptLogin() = onSignIn()

    /**
     * The handler's addFragment replaces rather than pushes, matching onSignUp's navigation.
     */
    override fun addFragment(fragment: Fragment?) = replaceFragment(fragment)
}
