/*
 * Result handler for the shared-highlight post that ignores success data and returns false on
 * failure.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.connection.APIClient

class SharedHighlightCallback : APIClient.Result<String> {
    override fun onSuccess(status: Int, data: String?) {}
    override fun onFailure(status: Int, message: String): Boolean = false
}
