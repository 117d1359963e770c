/*
 * Handles the reply to the cancellation-defense request sent from the notice screen. A non-null
 * response pushes the done screen onto the host's stack, and a failure returns false without
 * further handling.
 */
package app.membership2

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationDefense

class CancellationDefenseResult(val host: CancellationNoticeFragment) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {

        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val res = data as APICancellationDefense.Response?
        if (res != null) {
            val defenseFragment = CancellationDoneFragment()
            host.pushFragment(defenseFragment)
        }
    }


}
