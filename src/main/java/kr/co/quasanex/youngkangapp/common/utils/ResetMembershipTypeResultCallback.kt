/*
 * Compares a membership response with the membership already stored in Common. When it changed,
 * the code asks for fresh membership data, replays playback and brings up the splash screen. A
 * stored pay_type of 2000 adds an earlier check: a differing pay_type in the response shows only
 * the stop popup. In every other case, equal types, with missing ones counted as empty, end the
 * handling.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.content.Context
import android.content.Intent
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import playback.PlaybackController

class ResetMembershipTypeResultCallback(
    private val requestable: Requestable,
    private val closure: () -> Unit,
    private val context: Context
) : APIClient.Result<APIMembershipCurrent.MembershipData> {

    override fun onSuccess(code: Int, response: APIMembershipCurrent.MembershipData?) = run {

        // Captured from the stored membership before onSuccessLambda can replace it.
        val oldMembershipType = Common.membershipInfo?.membership_info?.type ?: ""
        val newMembershipType = response?.membership_info?.type ?: ""

        // E.g. stored pay_type 2000 with response 1000 shows only the popup; stored 2000 with
        // response 2000 and differing types triggers the reload.
        when (Common.membershipInfo?.membership_info?.pay_type == 2000) {
            true -> when (Common.membershipInfo?.membership_info?.pay_type != response?.membership_info?.pay_type) {
                true -> CommonLogic.showWelaaaZoneStopPopup()
                else -> when (oldMembershipType == newMembershipType) {
                    true -> {}
                    else -> CommonLogic.getMembershipData(
                        requestable,
                        { data -> onSuccessLambda(closure, context, data) }
                    )
                }
            }
            else -> when (oldMembershipType == newMembershipType) {
                true -> {}
                else -> CommonLogic.getMembershipData(
                    requestable,
                    { data -> onSuccessLambda(closure, context, data) }
                )
            }
        }

        Unit
    }

    override fun onFailure(code: Int, message: String) = true

    companion object {
        /**
         * Stores the new data, replays the current group with the caller's closure, then starts
         * SplashActivity. FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
         * activity.
         */
        private fun onSuccessLambda(closure: () -> Unit, context: Context, data: APIMembershipCurrent.MembershipData) {
            Common.membershipInfo = data
            Common.membershipInfo?.let { info ->
                PlaybackController.instance.replayCurrentGroup(closure)
                val intent = Intent(context, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
