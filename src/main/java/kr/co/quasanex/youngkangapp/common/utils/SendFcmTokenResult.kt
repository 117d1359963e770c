/*
 * Result handler for the FCM token request that ignores the response; a failure returns true and
 * does nothing else.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIFcmToken

internal class SendFcmTokenResult : APIClient.Result<APIFcmToken.Request.Response> {
    override fun onSuccess(code: Int, response: APIFcmToken.Request.Response?) {
        // do Nothing
    }

    override fun onFailure(code: Int, message: String) = true
}
