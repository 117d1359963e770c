/*
 * Handles the reply to disconnecting a family membership. When result is "ok", it shows a
 * completion dialog whose callback is built from the same family status and host. It then logs an
 * analytics event carrying the user's family role.
 */
package app.membership2

import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIDisconnectFamilyMembership
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict

class FamilyDisconnectResult(val familyStatus: LorreBexStatusDict, val host: MembershipHistoryFragment): APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {

        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val res = data as APIDisconnectFamilyMembership.Response?
        when(res?.result == "ok") {
            true -> {
                val dialog = CommonDialog(host.requireActivity())
                dialog.showGravityMessage(
                    title = host.getString(R.string.dialog_message_notice),
                    message = host.getString(R.string.depart_complete_dialog_content),
                    onDialogCallback = CheckedChangeListener(familyStatus, host)
                )
                dialog.show(false)

                // A free_wifi or null family type is logged as an empty type string.
                val strUserType = when (familyStatus.type) {
                    Common.FamilyType.family_member -> "member"
                    Common.FamilyType.master_member -> "master"
                    Common.FamilyType.free_wifi -> ""
                    null -> ""
                }
                // The event carries a single type entry; for example, master_member gives {"type":
                // "master"}.
                val params = mapOf("type" to strUserType)
                TrackingLogic.logAnalyticsLogEvent("Family_subscription_cancel_complete", params)
            }
            false -> {

            }
        }

    }

}
