/*
 * Handles the reply to the cancellation-resume request from the history screen. When the response
 * message is "success", it refreshes membership data twice: once through APIMembershipInfo and
 * once through CommonLogic. On failure, it reads the error body and shows the server's message for
 * a 400 code.
 */
package app.membership2

import android.app.Activity
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.MultiActionFunction
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo
import org.json.JSONObject
import app.membership2.MembershipInfoCallback as MembershipInfoResult
import app.membership2.NoOpConfirmListener

class CancellationResumeResult(val host: MembershipHistoryFragment) : APIClient.Result<Any?> {

    override fun onFailure(code: Int, message: String): Boolean {

        // The message is parsed as JSON shaped like {"status": {"code": ..., "error": {"message":
        // ...}}}. Any parse error or missing key is caught and falls through to return false.
        try {
            val json = JSONObject(message)
            val status = json.getJSONObject("status")
            // This local code shadows the parameter, so the branch depends on the code inside the
            // body, not on the one the client passed.
            val code = status.getInt("code")
            val error = status.getJSONObject("error")
            val errMsg = error.getString("message") ?: ""

            when (code) {
                400 -> {
                    val dialog = CommonDialog(host.context as Activity?)
                    dialog.showGravityMessage(
                        mode = Common.Mode.LightMode,
                        title = host.getString(R.string.dialog_message_notice),
                        message = errMsg,
                        btnText = host.getString(2131886888),
                        onDialogCallback = NoOpConfirmListener()
                    )
                    dialog.show(true)

                    // Only a 400 shows the dialog and returns true. Every other code returns
                    // false.
                    return true
                }
            }


        } catch (e: Exception) {

        }

        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val res = data as APICancellationResume.Response?
        if (res != null) {
            // A non-null response with any other message does nothing.
            if (res.status.message == "success") {
                APIMembershipInfo.Request().send(host, MembershipInfoResult(host))
                CommonLogic.getMembershipData(host, MultiActionFunction(true, 3, host))
            }
        }
    }


}
