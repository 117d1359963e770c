/*
 * Collects a name and email, checks them, and sends a password-reset request, reporting each
 * outcome in a one-button dialog. Two text watchers keep the submit button's selected state in
 * step with whether both fields are filled. sendRequest runs checkAllInput before building the
 * request. The API callbacks restore the button label and show either the server's error or its
 * success message. Every method reads the binding, so onCreateView must assign it first.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.sign

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.Gson
import app.databinding.SupportBinding as FragmentFindPasswordBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.APIResetPassword
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.R
@SuppressLint("ValidFragment")
class FindPasswordFragment : WelaaaBaseFragment() {
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFindPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFindPasswordBinding.inflate(inflater).apply {
            // Ties the binding's lifecycle to this fragment.
            lifecycleOwner = this@FindPasswordFragment
        }
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {
        initLayout()
    }
    private fun initLayout() {
        setTouchHideKeyboard(binding.formContainer)

        binding.editEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Both watchers call the same check, so an edit to either field re-evaluates the
                // pair.
                checkInput()
            }
        })

        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkInput()
            }
        })

        // "Done" on the keyboard submits the request
        binding.editEmail.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action submits, yet returning true consumes every editor action on
                // the email field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendRequest()
                }
                return true
            }
        })
    }

    private fun checkInput() {
        // Resets first so the button stays unselected unless both fields are non-empty. For
        // example, name "A" with an empty email leaves it false. This state only reflects input
        // and does not gate sendRequest, which validates on its own.
        binding.submitButton.isSelected = false
        if (binding.editEmail.text.isNullOrEmpty() == false && binding.editName.text.isNullOrEmpty() == false)
            binding.submitButton.isSelected = true
    }

    fun sendRequest() {
        // The keyboard is hidden even when validation then fails and shows a dialog.
        hideKeyBoard()
        if (!checkAllInput())
            return
        // The label stays in its in-progress text until onFailure or onSuccess restores the idle
        // text.
        binding.submitButton.text = getString(R.string.requestInProgress)
        val request = APIResetPassword.Request()
        request.name = binding.editName.text.toString()
        request.email = binding.editEmail.text.toString()
        request.send(this, object : APIClient.Result<APIResetPassword.MessageData> {
            override fun onFailure(code: Int, message: String): Boolean {

                binding.submitButton.text = (getString(R.string.requestIdle))
                // Treats the failure message as a JSON ErrorData body, and its msg field becomes
                // the dialog text.
                val error = Gson().fromJson<ErrorData>(message, ErrorData::class.java)
                val dialog = TotalDialogUtil(requireActivity())
                dialog.oneButtonTitleTextDialog(Common.Mode.LightMode, title = getString(R.string.noticeTitle), message = error.msg, listener = null).show(true)
                return true
            }

            override fun onSuccess(code: Int, response: APIResetPassword.MessageData?) {
                binding.submitButton.text = (getString(R.string.requestIdle))
                // A dialog appears only for a non-empty message. A null response or empty msg just
                // restores the label and leaves the user on this screen.
                if (response?.msg.isNullOrEmpty() == false) {
                    val dialog = TotalDialogUtil(requireActivity())
                    dialog.oneButtonTitleTextDialog(Common.Mode.LightMode, title = getString(R.string.noticeTitle), message = response?.msg ?: "", listener = object : TotalDialogUtil.DialogClickListener{
                        override fun okClick() {
                            // Confirming the success dialog moves to the sign-in screen.
                            replaceFragment(SignInFragment())
                        }

                        override fun cancelClick() {
                        }
                    }).show(false)
                }
            }
        })
    }

    /**
     * Checks run in a fixed order: name present, then email present, then email format. The first
     * failure shows its dialog and returns false, so one attempt shows at most one dialog. For
     * example, with both fields empty, only the name prompt appears.
     */
    private fun checkAllInput(): Boolean {
        if (binding.editName.text.isNullOrEmpty()) {
            val dialog = TotalDialogUtil(requireActivity())
            dialog.oneButtonTitleTextDialog(Common.Mode.LightMode, title = getString(R.string.inputRequiredTitle), message = getString(R.string.nameRequiredMessage), listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    // Confirming the prompt puts focus and the keyboard on the missing field.
                    showKeyBoard(binding.editName)
                }

                override fun cancelClick() {

                }
            }).show(false)
            return false
        }
        else if (binding.editEmail.text.isNullOrEmpty()) {
            val dialog = TotalDialogUtil(requireActivity())
            dialog.oneButtonTitleTextDialog(Common.Mode.LightMode, title = getString(R.string.inputRequiredTitle), message = getString(R.string.emailRequiredMessage), listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    showKeyBoard(binding.editEmail)
                }

                override fun cancelClick() {

                }
            }).show(false)
            return false
        }
        else {
            // matches() requires the whole email text to fit Common.EMAIL_ADDRESS, not just a
            // substring.
            if (!Common.EMAIL_ADDRESS.matcher(binding.editEmail.text).matches()) {

                val dialog = TotalDialogUtil(requireActivity())
                // The format error dialog has no listener, so confirming it does not refocus the
                // email field.
                dialog.oneButtonTitleTextDialog(Common.Mode.LightMode, title = getString(R.string.noticeTitle), message = getString(R.string.invalidEmailMessage), listener = null).show(true)
                return false
            }
        }
        return true
    }

    fun onSendEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        val email = Intent(Intent.ACTION_SENDTO)
        email.data = Uri.parse("mailto:help@service.example")
        startActivity(email)
    }
}
