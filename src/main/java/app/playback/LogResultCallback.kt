/*
 * Handles the result of a log analytics request: onSuccess only casts the data to a nullable
 * LogResponse, and onFailure returns true.
 */
package app.playback

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics

class LogResultCallback : APIClient.Result<Any?> {
    override fun onSuccess(resultCode: Int, data: Any?) {
        val logData = data as APILogAnalytics.LogResponse?
    }

    override fun onFailure(resultCode: Int, message: String): Boolean {
        return true
    }
}
