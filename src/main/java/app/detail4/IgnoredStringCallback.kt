package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient

// Accepts a string response and does nothing with it.
class IgnoredStringCallback : APIClient.Result<Any?> {
    override fun onFailure(status: Int, message: String): Boolean = false

    override fun onSuccess(status: Int, response: Any?) {
        // The cast fails if the response is non-null and not a String.
        val body = response as String?
    }
}
