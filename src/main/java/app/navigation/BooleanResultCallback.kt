/*
 * A result callback whose onFailure returns false; it serves the rating popup's exposure log.
 */
package app.navigation

import kr.co.quasanex.youngkangapp.connection.APIClient

class BooleanResultCallback : APIClient.Result<Any?> {
    override fun onFailure(errorCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val data: Boolean? = data as Boolean?
    }
}
