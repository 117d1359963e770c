/*
 * Returns false on failure; on success it only casts the object to String? and keeps nothing.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient

internal class StringResultCallback : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean = false
    override fun onSuccess(code: Int, obj: Any?) {
        val response = obj as String?
    }
}
