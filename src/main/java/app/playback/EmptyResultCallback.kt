/*
 * Ignores any successful result and answers every failure with true.
 */
package app.playback

import kr.co.quasanex.youngkangapp.connection.APIClient

internal class EmptyResultCallback : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, o: Any?) {}
    override fun onFailure(code: Int, message: String) = true
}
