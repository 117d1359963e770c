/*
 * Passes a non-null integrated user-info result to TrackingLogic for analytics with the flag
 * false. A null result and every failure are ignored, and onFailure returns false.
 */
package app.content

import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserIntegratedInfo

class IntegratedUserInfoCallback : APIClient.Result<Any?> {
    override fun onSuccess(statusCode: Int, result: Any?) {
        val integratedData = result as APIUserIntegratedInfo.IntegratedData?
        if (integratedData != null) {
            TrackingLogic.logAnalyticsSetIntegratedUserInfo(integratedData, false)
        }
    }

    override fun onFailure(statusCode: Int, message: String): Boolean {
        return false
    }
}
