/*
 * Receives a log analytics API result; a success casts the payload to a nullable LogResponse and
 * keeps nothing from it.
 */
package app.playback

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics

class LogResultHandler : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val res = data as APILogAnalytics.LogResponse?
    }

    /**
     * Returns true for every result code and message.
     */
    override fun onFailure(resultCode: Int, message: String): Boolean {
        return true
    }
}
