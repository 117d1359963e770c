/*
 * Applies a membership response and ignores a null body entirely. Otherwise it updates the stored
 * membership, the offline user info and the analytics membership before the caller's closure runs.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import playback.PlaybackController

class MembershipDataCallback(private val closure: ((APIMembershipCurrent.MembershipData) -> Any?)?) :
    APIClient.Result<APIMembershipCurrent.MembershipData> {
    override fun onSuccess(code: Int, response: APIMembershipCurrent.MembershipData?) {
        response?.let { membershipData ->
            // 정지 상태가 바뀌면 현재 재생 그룹을 다시 불러온다
            if (Common.isMembershipSuspended != membershipData.is_suspended) {
                PlaybackController.instance.replayCurrentGroup { }
            }

            Common.membershipInfo = membershipData
            OffLineManager.insertUserInfo()
            TrackingLogic.logAnalyticsSetUserMembership(membershipData.membership_info)

            // The closure runs only while some activity is current. Otherwise the data is still
            // stored, but the callback is dropped.
            if (ActivityManager.shared.currentActivity != null) {
                closure?.invoke(membershipData)
            }
        }
    }

    /**
     * Failures leave the stored membership untouched and never call the closure.
     */
    override fun onFailure(code: Int, message: String) = true

    companion object {
        /** The step after the current group is reloaded for a changed suspension: nothing more. */
        @JvmStatic
        fun runOnSuccessLambda() {}
    }
}
