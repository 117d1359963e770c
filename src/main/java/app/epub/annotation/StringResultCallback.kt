/*
 * Receives a request's outcome without acting on it: success casts the result to String, and
 * failure returns false to APIClient.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.connection.APIClient

class StringResultCallback : APIClient.Result<Any?> {
    override fun onSuccess(
        code: Int,
        result: Any?
    ) {
        val res = result as String?
    }

    override fun onFailure(
        code: Int,
        message: String
    ): Boolean {
        return false
    }
}
