/*
 * Handles a permission response. When other sessions are reported, it shows their dialog with
 * callback wrapped in DelayedPlayAction; otherwise it runs callback at once.
 */
package app.playback

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData

class SessionErrorCallback(
    private val callback: () -> Any?,
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        // A null result or missing activity returns without running callback.
        val sessionData = result as EpubPermissionData? ?: return
        val activity = ActivityManager.shared.currentActivity ?: return
        val otherSessions = sessionData.session_error?.other_sessions?.size ?: 0
        if (otherSessions > 0) {
            val sessions = sessionData.session_error?.other_sessions.orEmpty()
            EpubSession.showOtherSessionDialog(
                activity,
                sessions,
                DelayedPlayAction(callback),
            )
        } else {
            callback()
        }
    }

    /**
     * Returns false and takes no other action on failure.
     */
    override fun onFailure(code: Int, message: String): Boolean = false
}
