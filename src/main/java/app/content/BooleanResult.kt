/*
 * Answers an API request: success casts the reply to a nullable Boolean and stops there, and
 * failure returns false.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient

class BooleanResult : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val data = result as Boolean?
    }
}
