/*
 * Handles the password check that comes before member deletion. A "success" code opens an
 * OK/Cancel confirmation dialog whose listener is DeleteMemberConfirmListener, built with the same
 * fragment. Any other code shows the server's message with a single OK button. A null response or
 * a failure shows nothing, and onFailure returns false.
 */
package account

import account.MembershipInfoFragment
import app.action.NoOpAction
import account.DeleteMemberConfirmListener
import android.app.Activity
import android.view.Gravity
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICheckPassword

internal class PasswordCheckCallback(private val fragment: MembershipInfoFragment) : APIClient.Result<Any?> {
    override fun onSuccess(statusCode : Int, response: Any?) {
        val pcResponse = response as APICheckPassword.Response?
        pcResponse?.let {

            if (it.code == "success") {
                val dlg = CommonDialog(fragment.context as Activity)
                // The deletion step is handed to DeleteMemberConfirmListener as this dialog's
                // listener, so it depends on the user's choice in the dialog.
                dlg.showDetailedDialog(Common.Mode.LightMode, fragment.getString(R.string.commondlg_title_Y), fragment.getString(R.string.commondlg_msg_Y_delete_member), fragment.getString(R.string.commondlg_btn_ok), fragment.getString(
                    R.string.commondlg_btn_cancel), null, null, null, null, DeleteMemberConfirmListener(fragment))
                dlg.show(true)
            } else {
                val dlg = CommonDialog(fragment.context as Activity)
                // A failed check keeps the user on the screen and shows only the server's message.
                dlg.showGravityMessage(Common.Mode.LightMode, Gravity.NO_GRAVITY, fragment.getString(R.string.commondlg_title_Y), it.msg, fragment.getString(R.string.commondlg_btn_ok), NoOpAction())
                dlg.show(true)
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = false

}
