package app.playback

import kr.co.quasanex.youngkangapp.connection.APIClient

/**
 * The answer to a declined resource update (APIEpubResourceUpdateIgnore): the call carries no
 * body the viewer reads, and a failure is left to the common error handling.
 */
class LiveDataObserver : APIClient.Result<Void> {
    override fun onSuccess(code: Int, data: Void?) {
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
