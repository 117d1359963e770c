/*
 * Receives the outcome of an analytics log request: success only casts the response to
 * LogResponse, and failure returns true to APIClient.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics

class LogAnalyticsResult : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, o: Any?) {
        val response = o as APILogAnalytics.LogResponse?
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return true
    }
}
