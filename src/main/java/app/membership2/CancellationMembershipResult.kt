/*
 * Handles the reply to the membership cancellation request, which is sent after the survey is
 * added. Only a response whose status is true opens a notice dialog saying the cancellation is
 * complete.
 */
package app.membership2

import android.app.Activity
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationMembership
import app.membership2.ExitConfirmListener

/**
 * The dialog's listener is an ExitConfirmListener built on the survey host, so OK is handled there.
 */
class CancellationMembershipResult(val host: CancellationSurveyFragment) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    /**
     * A null response, or a status that is false or null, shows nothing and leaves the survey
     * screen as it is.
     */
    override fun onSuccess(code: Int, data: Any?) {
        val res = data as APICancellationMembership.Response?
        if (res?.status == true) {
            // A fragment without a context yields null here, and that null is passed on to the
            // dialog.
            val dialog = CommonDialog(host.context as Activity?)
            dialog.showGravityMessage(
                mode = Common.Mode.LightMode,
                title = host.getString(R.string.dialog_message_notice),
                message = host.getString(R.string.awaken_notice_expire_completed),
                btnText = host.getString(2131886888),
                onDialogCallback = ExitConfirmListener(host)
            )
            dialog.show(true)
        }
    }

}
