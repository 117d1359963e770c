/*
 * Chains the cancellation flow. When the survey-add request returns a non-null Survey, it sends
 * the membership cancellation request, and CancellationMembershipResult handles that reply on the
 * same survey host.
 */
package app.membership2

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICancellationMembership
import kr.co.quasanex.youngkangapp.connection.request.APICancellationSurveyAdd

class CancellationSurveyAddResult(val host: CancellationSurveyFragment) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {

        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val res = data as APICancellationSurveyAdd.Survey?
        if (res != null) {
            val request = APICancellationMembership.Request()
            request.send(host, CancellationMembershipResult(host))
        }
    }

}
