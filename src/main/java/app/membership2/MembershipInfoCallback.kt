/*
 * Stores the membership info API result on the fragment, marks it loaded, then refreshes its
 * views; a failure changes nothing and returns false.
 */
package app.membership2

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo

class MembershipInfoCallback(private val fragment: MembershipHistoryFragment) : APIClient.Result<Any?> {

    override fun onSuccess(errCode: Int,resObject: Any?) {
        fragment.membershipInfo = (resObject as APIMembershipInfo.MembershipInfoData?)
        fragment.isDataLoaded = true
        fragment.refreshMembershipViews()
    }

    override fun onFailure(errCode:Int,message: String): Boolean {
        return false
    }
}
