package app.playback

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents

/**
 * Stores the contents a fetch brought back in the session, then runs the caller's step. A failed
 * fetch or an empty answer leaves the session as it is and skips the step.
 */
class ContentsRequestCallback(private val callback: () -> Any?) : APIClient.Result<Contents> {
    override fun onSuccess(code: Int, data: Contents?) {
        EpubSession.setContents(data ?: return)
        callback()
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
