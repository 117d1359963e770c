/*
 * Result handler for the progress post, where onFailure returns true and onSuccess takes no action
 * on the response.
 */
package app.epub.viewer2

import kr.co.quasanex.youngkangapp.connection.APIClient

class ProgressPostCallback : APIClient.Result<Any?> {
    override fun onFailure(statusCode: Int, message: String) = true
    override fun onSuccess(statusCode: Int, obj: Any?) {
        val result = obj as Void?
    }
}
