/*
 * Stores the user's point balance on MembershipInfoFragment and refreshes its view after every
 * reply. A null point becomes 0, a failure resets the balance to 0, and a null response leaves the
 * previous balance unchanged.
 */
package account

import account.MembershipInfoFragment
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOwnedPoint

internal class OwnedPointCallback(private val fragment: MembershipInfoFragment) : APIClient.Result<Any?> {
    override fun onSuccess(statusCode : Int, response: Any?) {
        val opResponse = response as APIOwnedPoint.Response?
        opResponse?.apply {
            fragment.ownedPoints = point?.toInt()?: 0
        }
        fragment.refreshView()
    }

    override fun onFailure(code: Int, message: String): Boolean {
        fragment.ownedPoints = 0
        fragment.refreshView()
        return false
    }
}
