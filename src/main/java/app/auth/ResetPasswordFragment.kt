/*
 * Collects a name and an email address, checks them and asks the server to reset the password. Two
 * text watchers keep the submit button selected only while both fields hold text. The keyboard's
 * done action on the email field also calls submit. submit checks the name, then an empty email,
 * then the email format, and stops at the first failure with a dialog. Otherwise it sends
 * APIResetPassword.Request and shows the server's message, leaving the screen once that dialog is
 * confirmed.
 */
package app.auth

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.databinding.EditFormBinding
import app.dialog.CommonDialog
import app.navigation.BaseFragment
import com.google.gson.Gson
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.APIResetPassword

@SuppressLint("ValidFragment")
class ResetPasswordFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; initViews, submit and updateButtonState all read it.
     */
    private lateinit var binding: EditFormBinding


    override fun initViews() {
        attachTouchListener(this, binding.formContainer)
        binding.editEmail.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Any edit to the email field recomputes the button state from both fields.
                updateButtonState(this@ResetPasswordFragment)
            }
        })
        binding.editName.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Same recomputation for the name field, so the order in which fields are filled
                // does not matter.
                updateButtonState(this@ResetPasswordFragment)
            }
        })
        binding.editEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
            }
            // Returning false leaves the action unconsumed, so the default handling of the done
            // key still runs after submit.
            false
        }

    }

    /**
     * 비밀번호 재설정 하기
     */
    fun submit() {
        // Hiding the keyboard comes first, so it is already down whether a validation dialog or
        // the request follows.
        hideKeyBoard()
        // The name is checked before the email. With both fields empty, only the name dialog
        // appears.
        if (binding.editName.text.isNullOrEmpty()) {
            val errMsg = getString(R.string.meg_input_name)
            CommonDialog(requireActivity()).apply {
                build(
                    mode = Common.Mode.LightMode,
                    bindTitle = getString(R.string.common_error),
                    bindTexts = errMsg,
                    neutralText = null,
                    callback = {
                        if (it) {
                        }
                    }
                )
                // Not cancelable, so the user must press the dialog button; its callback does
                // nothing else.
                show(cancelable = false)
            }
            return
        }
        // Runs only when a name is present; an empty email gets the same uncancelable error
        // dialog.
        if (binding.editEmail.text.isNullOrEmpty()) {
            val errMsg = getString(R.string.msg_input_email)
            CommonDialog(requireActivity()).apply {
                build(
                    mode = Common.Mode.LightMode,
                    bindTitle = getString(R.string.common_error),
                    bindTexts = errMsg,
                    neutralText = null,
                    callback = {
                        if (it) {
                        }
                    }
                )
                show(cancelable = false)
            }
            return
        }
        // editEmail 값에 대해서 이메일 형식으로 유효성 검사
        if (!Common.EMAIL_ADDRESS.matcher(binding.editEmail.text).matches()) {
            // A non-empty email that fails the pattern gets a notice dialog that can be cancelled,
            // unlike the two empty-field dialogs.
            val errMsg = getString(R.string.msg_input_email_form)
            CommonDialog(requireActivity()).apply {
                build(
                    mode = Common.Mode.LightMode,
                    bindTitle = getString(R.string.common_notice),
                    bindTexts = errMsg,
                    neutralText = null
                )
                show(cancelable = true)
            }
            return
        }
        // Email 형식이 맞는경우 비밀번호 변경 API 요청 하기
        binding.submitButton.text = getString(R.string.btn_next_process)
        // The request carries the raw text of both fields; nothing is trimmed.
        val request = APIResetPassword.Request().apply {
            name = binding.editName.text.toString()
            email = binding.editEmail.text.toString()
        }
        request.send(this, object : APIClient.Result<Any?> {
            override fun onSuccess(code: Int, data: Any?) {
                // The callback data is cast to the reset message type, and a null result stays
                // null.
                val data = (data as APIResetPassword.MessageData?)
                // The label changed before sending is restored whatever the reply holds.
                binding.submitButton.text = getString(R.string.btn_next)
                // A null or empty message shows no dialog, so the user stays on this screen.
                if (!data?.msg.isNullOrEmpty()) {
                    CommonDialog(requireActivity()).apply {
                        build(
                            mode = Common.Mode.LightMode,
                            bindTitle = getString(R.string.common_notice),
                            bindTexts = data?.msg ?: "",
                            neutralText = null,
                            callback = {
                                if (it) {
                                    // The screen is left only when the dialog reports a positive
                                    // choice.
                                    navigateBack()
                                }
                            }
                        )
                        show(cancelable = false)
                    }
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                binding.submitButton.text = getString(R.string.btn_next)
                // The failure message is parsed as JSON into ErrorData, and its msg becomes the
                // dialog text.
                val data = Gson().fromJson(message, ErrorData::class.java)
                CommonDialog(requireActivity()).apply {
                    build(
                        mode = Common.Mode.LightMode,
                        bindTitle = getString(R.string.common_notice),
                        bindTexts = data.msg,
                        neutralText = null
                    )
                    show(cancelable = true)
                }

                return true
            }
        })

    }

    /**
     * create view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EditFormBinding.inflate(inflater).apply {
            // stateHolder lets the layout's bindings reach this fragment.
            stateHolder = this@ResetPasswordFragment
        }
        setupView(inflater, binding.root)
        return binding.root
    }

    companion object {
        /**
         * 이메일과 이름이 모두 입력된 경우에만 버튼 선택 상태로 변경
         */
        @JvmStatic
        fun updateButtonState(fragment: ResetPasswordFragment) {
            // The button is cleared first and then set only when both fields hold text. For
            // example, name "Kim" with an empty email leaves it unselected.
            fragment.binding.submitButton.isSelected = false
            if (!fragment.binding.editEmail.text.isNullOrEmpty() &&
                !fragment.binding.editName.text.isNullOrEmpty()
            ) {
                fragment.binding.submitButton.isSelected = true
            }
        }
    }

}
