/*
 * Compares the membership type in the response with the type in the info given at construction.
 * Only a change triggers CommonLogic.getMembershipData. Its data then replays the current playback
 * group with the closure and tells a current MainActivity that the membership changed.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import playback.PlaybackController

class MembershipTypeResultCallback(
    private val info: APIMembershipCurrent.MembershipData,
    private val requestable: Requestable,
    private val closure: () -> Unit
) : APIClient.Result<APIMembershipCurrent.MembershipData> {


    override fun onSuccess(
        code: Int,
        response: APIMembershipCurrent.MembershipData?
    ) = run {

        // 멤버십 유형이 바뀐 경우에만 다시 불러온다
        when (info.membership_info?.type ?: "" == response?.membership_info?.type ?: "") {
            true -> {}
            else -> {
                CommonLogic.getMembershipData(
                    requestable,
                    { data -> runOnSuccessLambda(closure, data) }
                )
            }
        }

        Unit
    }

    override fun onFailure(code: Int, message: String) = true

    companion object {
        @JvmStatic
        fun runOnSuccessLambda(closure: () -> Unit, data: APIMembershipCurrent.MembershipData) {
            PlaybackController.instance.replayCurrentGroup(closure)
            val activity = ActivityManager.shared.currentActivity as? MainActivity

            activity?.onMembershipChanged()
        }
    }
}
