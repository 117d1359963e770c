/*
 * Resumes the most recently played content once the recent play history request succeeds. The
 * response's content code picks the route: codes beginning with "e" go to the epub viewer, and all
 * others go through the shared playback controller. Nothing happens for a null or empty code or
 * when the activity is finishing, and failures are only answered with true.
 */
package app.playhistory

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPlayHistoryRecent
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.tts.module.TtsActionLambda
import playback.PlaybackController
import app.lambdas.StringUtils2
import app.playback.EpubSession

class RecentPlayHistoryCallback(val mActivity: MainActivity) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        // A null result stays null, but any other non-matching type makes this cast throw.
        val response: APIPlayHistoryRecent.Response? = data as APIPlayHistoryRecent.Response?
        if (response != null && response.content_code.isNotEmpty() && !mActivity.isFinishing) {
            val code: String = response.content_code
            // Content codes starting with "e" are opened in the mini viewer
            val isEpub: Boolean = StringUtils2.startsWith(code, "e", false)
            if (isEpub) {
                EpubSession.openViewer(code, "mini", false, forceOpen = false)
            } else {
                val controller: PlaybackController = PlaybackController.instance
                // Playback starts only for a different code, so content that is already current is
                // not restarted.
                if (controller.mCurrentContentCode != code) {
                    controller.playContent(code, onReady = TtsActionLambda(7))
                } else
                    // Already the current content: only refresh its listeners
                    controller.notifyListeners()
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = true
}
