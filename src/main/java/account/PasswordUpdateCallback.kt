/*
 * Handles the result of a password-update request made for a LoginViewModel. On success it shows
 * the response message in a dialog, and confirming that dialog goes through LogoutConfirmListener,
 * which logs out and returns to email login. On failure it parses the message as JSON holding code
 * and msg, logs both and picks a dialog by code. It returns true when the body parsed and a dialog
 * was shown, and false otherwise.
 */
package account

import app.action.NoOpAction as DismissAction
import android.view.Gravity
import android.app.Activity
import android.view.View
import app.dialog.CommonDialog
import app.codec.ConfirmAction
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUpdatePassword
import logging.AppLogger
import org.json.JSONObject

internal class PasswordUpdateCallback(private val fragment: LoginViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(statusCode: Int, value: Any?) {
        (value as APIUpdatePassword.Response?)?.apply {
            val dialog = CommonDialog(fragment.context as Activity?)
            val title = fragment.getString(R.string.app_name)
            dialog.showGravityMessage(
                Common.Mode.LightMode, Gravity.CENTER_HORIZONTAL,
                title,
                msg,
                fragment.getString(R.string.msg_confirm),
                LogoutConfirmListener(fragment)
            )
            dialog.showDialog(true)
        }
    }

    override fun onFailure(statusCode: Int, message: String): Boolean {
        val viewBinding = fragment.binding!!
        // Hidden first so a warning left from an earlier attempt is cleared; only the
        // old-password-error branch shows it again.
        viewBinding.textViewOldPassword.visibility = View.GONE

        try {
            val jobj = JSONObject(message)
            // getString throws when code or msg is missing, which lands in the catch and leads to
            // returning false.
            val code = jobj.getString("code")
            val msg = jobj.getString("msg")

            AppLogger.log("code: $code message: $msg")

            if (code == "old-password-error") {
                viewBinding.textViewOldPassword.visibility = View.VISIBLE
                val errorDialog = CommonDialog(fragment.context as Activity?)
                errorDialog.showGravityMessage(
                    Common.Mode.LightMode, Gravity.CENTER_HORIZONTAL,
                    fragment.getString(R.string.app_name),
                    msg,
                    fragment.getString(R.string.msg_confirm),
                    ConfirmAction(1)
                )
                errorDialog.showDialog(true)
            } else if (code == "validation-error") {
                val errorDialog = CommonDialog(fragment.context as Activity?)
                errorDialog.showGravityMessage(
                    Common.Mode.LightMode, Gravity.CENTER_HORIZONTAL,
                    fragment.getString(R.string.app_name),
                    msg,
                    fragment.getString(R.string.msg_confirm),
                    DismissAction(1)
                )
                errorDialog.showDialog(true)
            } else {
                // Any other code shows the generic msg_error text instead of the message sent back
                // with the failure.
                val errorDialog = CommonDialog(fragment.context as Activity?)
                errorDialog.showGravityMessage(
                    Common.Mode.LightMode, Gravity.CENTER_HORIZONTAL,
                    fragment.getString(R.string.app_name),
                    fragment.getString(R.string.msg_error),
                    fragment.getString(R.string.msg_confirm),
                    ConfirmAction(2)
                )
                errorDialog.showDialog(true)
            }
            return true
        } catch (e: Exception) {
        }

        // Reached only when the JSON parsing or the dialog code threw.
        return false
    }
}
