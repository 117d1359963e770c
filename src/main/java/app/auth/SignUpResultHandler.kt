/*
 * Turns sign-up view model output into UI for EmailSignUpFragment. Type 0 expects an error message
 * String and shows a notice dialog unless the message is empty; any other type expects an
 * APISignUp.AuthWithError. A result with no error message is saved as the auth, sets e-mail as the
 * last login type, logs the sign-up and opens the join page; otherwise its message goes to
 * showErrorDialog.
 */
package app.auth

import app.dialog.CommonDialog
import app.codec.ConfirmAction
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APISignUp

class SignUpResultHandler(private val fragment: EmailSignUpFragment, private val type: Int) : (Any?) -> Unit { override fun invoke(p1: Any?) {
        when(type) {
            0 -> {
                val message = p1 as String
                if(message.isNotEmpty()) fragment.apply {
                    val dialog = CommonDialog(requireActivity())
                    dialog.showGravityMessage(mode = Common.Mode.LightMode, title = getString(R.string.dialog_title_notice), message = message, btnText = getString(R.string.dialog_confirm), onDialogCallback = ConfirmAction(19))
                    dialog.showDialog(true)
                }
            }
            else -> {
                val userData = p1 as APISignUp.AuthWithError
                if(userData.error?.message.isNullOrEmpty()) {
                    Pref.welaaaAuth = userData
                    // Storing "email" here is what lets EmailLoginFragment later mark the e-mail
                    // option as the last one used.
                    Pref.lastSocialType = "email"
                    fragment.sendSignupTracking("email")
                    fragment.openJoinPage()
                } else userData.error?.message?.let { fragment.showErrorDialog(it) }
            }
        } } }
