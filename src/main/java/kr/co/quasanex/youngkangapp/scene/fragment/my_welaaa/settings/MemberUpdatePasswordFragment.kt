/*
 * Lets a member change their password using three fields: old, new and confirmation. Every edit to
 * any field re-runs setValidationMessage, which shows or hides an inline label under the
 * new-password and confirmation fields. onUpdate checks the fields in a fixed order, shows a
 * one-button popup and stops at the first failure, and otherwise calls updatePassword, which sends
 * the old and new password through APIUpdatePassword. A failure reply is parsed as JSON to pick
 * the dialog text, and confirming the success dialog logs the member out and pushes
 * SignInFragment. onCreateView must set _binding before onViewCreated attaches the watchers and
 * before setContent runs initLayout, since all of them read binding.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.databinding.MemberChangePasswordBinding as MemberUpdatePasswordBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUpdatePassword
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.sign.SignInFragment
import org.json.JSONObject
import kr.co.quasanex.youngkangapp.R
import logging.Logger

class MemberUpdatePasswordFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {

    /**
     * Set in onCreateView; the binding getter uses !!, so reading it before inflation throws a
     * NullPointerException.
     */
    private var _binding: MemberUpdatePasswordBinding? = null
    val binding: MemberUpdatePasswordBinding
        get() = _binding!!

    /**
     * Fetched in onViewCreated; showKeyboardEditText calls it with ?., so while it is null the
     * keyboard request is skipped.
     */
    private var imm: InputMethodManager? = null

    /**
     * Run from setContent; it hands the scroll view to the base class's setTouchHideKeyboard.
     */
    private fun initLayout() {

        setTouchHideKeyboard(binding.scrollView)
    }

    /**
     * Plain string equality, so case and spaces count: 'Abc1!xyz' and 'abc1!xyz' differ.
     */
    private fun isSamePassword(): Boolean {
        return binding.editTextNewPassword.text.toString() == binding.editTextPasswordConfirm.text.toString()
    }

    // 8 to 20 characters with at least one digit, one special character and one letter
    private fun isValidationCheckPassword(pw: String): Boolean {
        // Three lookaheads each scan the whole string for a digit, a character from the listed set
        // and an ASCII letter, then .{8,20} bounds the length: 'abc12345!' (9 chars) matches,
        // 'abcdefgh!' fails with no digit, 'ab1!' fails at 4 chars.
        val pattern = "^(?=.*\\d)(?=.*[!\"#\$%&'()*+,-./:;<=>?@\\^_'{|}~])(?=.*[a-zA-Z]).{8,20}$"
        return Regex(pattern).matches(pw)
    }

    /**
     * Recomputes both inline labels from all three fields' current text on every call and keeps no
     * state between calls; an empty field hides its label instead of showing an error.
     */
    private fun setValidationMessage() {

        binding.apply {

            if (binding.editTextNewPassword.text.toString().isEmpty()) {
                tvNewPasswordValidate.visibility = View.GONE
            } else {
                tvNewPasswordValidate.visibility = View.VISIBLE
                // Same-as-old is tested before format, so typing 'abc12345!' as both old and new
                // shows passwordSameAsOld even though it passes the regex; the available message
                // needs both checks to pass.
                if (binding.editTextNewPassword.text.toString() == editTextOldPassword.text.toString()) {
                    tvNewPasswordValidate.text = getString(R.string.passwordSameAsOld)
                    tvNewPasswordValidate.setTextColor(Color.parseColor("#e02020"))
                } else if (!isValidationCheckPassword(editTextNewPassword.text.toString())) {
                    tvNewPasswordValidate.text = getString(R.string.passwordInvalidFormat)
                    tvNewPasswordValidate.setTextColor(Color.parseColor("#e02020"))
                } else {
                    tvNewPasswordValidate.text = getString(R.string.passwordAvailable)
                    tvNewPasswordValidate.setTextColor(Color.parseColor("#007aff"))
                }
            }


            // The confirmation label also depends on the new password, so editing the new field
            // can flip it between match and mismatch without the confirmation field changing.
            if (binding.editTextPasswordConfirm.text.toString().isEmpty()) {
                tvPasswordConfirmValidate.visibility = View.GONE
            } else {
                tvPasswordConfirmValidate.visibility = View.VISIBLE
                if (binding.editTextNewPassword.text.toString() == binding.editTextPasswordConfirm.text.toString()) {
                    tvPasswordConfirmValidate.text = getString(R.string.passwordConfirmMatch)
                    tvPasswordConfirmValidate.setTextColor(Color.parseColor("#007aff"))
                } else {
                    tvPasswordConfirmValidate.text = getString(R.string.passwordConfirmMismatch)
                    tvPasswordConfirmValidate.setTextColor(Color.parseColor("#e02020"))
                }
            }
        }
    }

    private fun setupListener() {

        binding.apply {

            // The old-password field also gets a watcher because the same-as-old message under the
            // new password depends on it.
            editTextOldPassword.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    setValidationMessage()
                }
            })

            editTextNewPassword.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    setValidationMessage()
                }
            })

            editTextPasswordConfirm.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    setValidationMessage()
                }
            })
        }
    }

    /**
     * Used by the validation popup's OK button; the posted runnable focuses the field, moves the
     * cursor after the last character and asks imm to show the keyboard, all on the main thread 30
     * ms later instead of inside the click callback.
     */
    internal fun showKeyboardEditText(editText: EditText) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            editText.requestFocus()
            editText.setSelection(editText.getText().length)
            imm?.showSoftInput(editText, 0)
        }, 30)
    }

    /**
     * With a field, OK refocuses it and reopens the keyboard; with null, OK only closes the
     * dialog, which is how the mismatch checks in onUpdate call it.
     */
    private fun showValidatePopup(message: String, focusView: EditText?) {
        val dialog = TotalDialogUtil(context as Activity?)
        dialog.oneButtonTitleTextDialog(
            Common.Mode.LightMode,
            Gravity.NO_GRAVITY,
            getString(R.string.notice),
            message,
            null,
            getString(R.string.confirm),
            object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    focusView?.let { showKeyboardEditText(it) }
                }

                override fun cancelClick() {}
            }
        ).show(true)
    }

    /**
     * Sends the raw text of the old and new fields without re-checking format or confirmation;
     * onUpdate, its caller here, does the confirmation checks first.
     */
    private fun updatePassword() {
        val api = APIUpdatePassword.Request()
        api.oldPassword = binding.editTextOldPassword.text.toString()
        api.password = binding.editTextNewPassword.text.toString()
        api.send(this, object : APIClient.Result<APIUpdatePassword.Response> {
            // The message parameter is read as a JSON body with 'code' and 'msg', both shadowed by
            // local vals below. Example: a body with code old-password-error shows the
            // old-password label and a dialog holding that msg.
            override fun onFailure(code: Int, message: String): Boolean {

                // Clears any label left from an earlier attempt before the reply decides whether
                // to show it again.
                binding.textViewOldPassword.visibility = View.GONE

                try {
                    val jsonObject = JSONObject(message)
                    val code = jsonObject.getString("code")
                    val message = jsonObject.getString("msg")

                    Logger.log("code: " + code + " message: " + message)

                    // Only this code re-shows the old-password label; validation-error also shows
                    // the server msg, while any other code shows the generic notice string instead
                    // of msg.
                    if (code == "old-password-error") {

                        binding.textViewOldPassword.visibility = View.VISIBLE

                        val dialog = TotalDialogUtil(context as Activity?)
                        dialog.oneButtonTitleTextDialog(
                            Common.Mode.LightMode,
                            Gravity.NO_GRAVITY,
                            getString(R.string.changePasswordTitle),
                            message,
                            null,
                            getString(R.string.confirm),
                            object : TotalDialogUtil.DialogClickListener {
                                override fun okClick() {

                                }

                                override fun cancelClick() {}
                            }
                        ).show(true)
                    } else if (code == "validation-error") {
                        val dialog = TotalDialogUtil(context as Activity?)
                        dialog.oneButtonTitleTextDialog(
                            Common.Mode.LightMode,
                            Gravity.NO_GRAVITY,
                            getString(R.string.changePasswordTitle),
                            message,
                            null,
                            getString(R.string.confirm),
                            object : TotalDialogUtil.DialogClickListener {
                                override fun okClick() {

                                }

                                override fun cancelClick() {}
                            }
                        ).show(true)
                    } else  {

                        val dialog = TotalDialogUtil(context as Activity?)
                        dialog.oneButtonTitleTextDialog(
                            Common.Mode.LightMode,
                            Gravity.NO_GRAVITY,
                            getString(R.string.changePasswordTitle),
                            getString(R.string.notice),
                            null,
                            getString(R.string.confirm),
                            object : TotalDialogUtil.DialogClickListener {
                                override fun okClick() {

                                }

                                override fun cancelClick() {}
                            }
                        ).show(true)
                    }

                    // true is returned for every parsed reply, whatever its code; a body that is
                    // not JSON, or lacks either key, makes JSONObject or getString throw, so no
                    // dialog is shown and false is returned.
                    return true
                } catch (e: Exception) {

                }

                return false
            }

            // A null response shows nothing; otherwise the dialog text is the response's msg.
            override fun onSuccess(code: Int, response: APIUpdatePassword.Response?) {

                response?.apply {
                    val dialog = TotalDialogUtil(context as Activity?)
                    dialog.oneButtonTitleTextDialog(
                        Common.Mode.LightMode,
                        Gravity.NO_GRAVITY,
                        getString(R.string.changePasswordTitle),
                        msg,
                        null,
                        getString(R.string.confirm),
                        object : TotalDialogUtil.DialogClickListener {
                            // Logs out before pushing SignInFragment, so the sign-in screen is
                            // pushed only after the logout call has run.
                            override fun okClick() {
                                CommonLogic.onLogOut(requireContext())
                                pushFragment(SignInFragment())
                            }

                            override fun cancelClick() {}
                        }
                    ).show(true)
                }

            }
        })
    }

    fun onCancel() {
        popFragment()
    }

    /**
     * Checks run in order, and the first failure shows a popup and returns: empty old, empty new,
     * empty confirmation (each focusing that field on OK), then new not equal to confirmation.
     */
    fun onUpdate() {

        if (binding.editTextOldPassword.text.toString().isEmpty()) {
            val message = getString(R.string.enterOldPassword)
            showValidatePopup(message, binding.editTextOldPassword)
            return
        }

        if (binding.editTextNewPassword.text.toString().isEmpty()) {
            val message = getString(R.string.enterNewPassword)
            showValidatePopup(message, binding.editTextNewPassword)
            return
        }

        if (binding.editTextPasswordConfirm.text.toString().isEmpty()) {
            val message = getString(R.string.enterNewPassword)
            showValidatePopup(message, binding.editTextPasswordConfirm)
            return
        }

        if (binding.editTextPasswordConfirm.text.toString().isEmpty()) {
            val message = getString(R.string.checkPasswordConfirm)
            showValidatePopup(message, binding.editTextPasswordConfirm)
            return
        }

        // Example: new 'abc12345!' with confirmation 'abc12345' stops here, and the popup focuses
        // no field.
        if (binding.editTextPasswordConfirm.text.toString() != binding.editTextNewPassword.text.toString()) {
            val message = getString(R.string.checkPasswordConfirm)
            showValidatePopup(message, null)
            return
        }

        if (!isSamePassword()) {
            val message = getString(R.string.passwordConfirmMismatch)
            showValidatePopup(message, null)
            return
        }

        // Reached only with all three fields filled and new equal to confirmation; the format and
        // same-as-old rules drive only the inline labels and are not checked here.
        updatePassword()
    }

    /**
     * Inflates without a parent, makes this fragment the binding's lifecycle owner, and gives the
     * root to the base class's setContentView before returning it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MemberUpdatePasswordBinding.inflate(inflater)
        binding.lifecycleOwner = this
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is set when setupListener attaches the three watchers;
     * imm is fetched here for showKeyboardEditText.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        setupListener()
    }

    /**
     * Base-class hook; here it only runs initLayout.
     */
    override fun setContent() {
        initLayout()
    }
}
