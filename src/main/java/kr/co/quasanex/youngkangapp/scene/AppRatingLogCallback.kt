/*
 * Handles the result of an API call that returns a Boolean; both success and failure are ignored.
 */
package kr.co.quasanex.youngkangapp.scene

import kr.co.quasanex.youngkangapp.connection.APIClient

class AppRatingLogCallback: APIClient.Result<Boolean> {
    override fun onSuccess(code: Int, response: Boolean?) {
        // no-op
    }

    /**
     * Returns false whatever the code or message.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
