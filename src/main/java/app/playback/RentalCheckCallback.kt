package app.playback

import kr.co.quasanex.youngkangapp.connection.APIClient

/**
 * Answer of the active-rental check: once the server confirms it, the session remembers the check
 * is done and the waiting action runs. A failed check runs nothing.
 */
class RentalCheckCallback(private val action: () -> Unit) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        EpubSession.rentalCheckDone = true
        action()
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
