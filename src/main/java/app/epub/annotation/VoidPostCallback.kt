/*
 * Result handler that ignores the outcome: success does nothing, and failure returns false to
 * APIClient.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.connection.APIClient

internal class VoidPostCallback : APIClient.Result<Unit> {
    override fun onFailure(errorCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(statusCode: Int, result: Unit?) {}
}
