/*
 * On a non-null membership result, stores it in Common, saves user info offline, reports the
 * membership to analytics, publishes it to the view model and then refreshes. A failure is not
 * handled here.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.offline.OffLineManager

class MembershipCallback(private val viewModel: LorsaVioViewModel2) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        (result as APIMembershipCurrent.MembershipData?)?.let {
            Common.membershipInfo = it
            OffLineManager.insertUserInfo()
            TrackingLogic.logAnalyticsSetUserMembership(it.membership_info)
            viewModel.membership.value = it

            // refresh runs last, after both the global copy and the LiveData hold the new
            // membership.
            viewModel.refresh()
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
