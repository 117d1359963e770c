/*
 * Adapts player results to a one-argument function, with actionId choosing how the untyped result
 * is read: 0 restarts playback from position 0, 1 resets the UI, plays and checks play permission
 * when the result is true, 2 stores a subtitle response list, and any other id pauses then resumes
 * the player views when the result is true.
 */
package app.player

import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kotlin.Function1
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.connection.request.APIContentsSmi

class PlayerResultCallback(
    private val activity: PlayerActivity,
    private val actionId: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        // Each branch casts arg to the type it expects, so a differently typed or null argument
        // throws at the cast.
        when (actionId) {
            0 -> {
                val goNext = arg as Boolean
                val playbackController = PlaybackController.instance
                playbackController.mediaControls?.seekTo(0)
                playbackController.mediaControls?.play()
            }
            1 -> {
                val has = arg as Boolean
                if (has) {
                    activity.resetPlayerUi()
                    PlaybackController.instance.mediaControls?.play()
                    PlayerUtils.checkPlayPermission(activity)
                }
            }
            2 -> {
                val list = arg as ArrayList<APIContentsSmi.Response>
                activity.contentList = list
                // The list is stored either way; updateSubtitles runs only when the subtitle
                // layout exists.
                if (activity.subTitleLayout != null) {
                    activity.updateSubtitles()
                }
            }
            else -> {
                val goNext = arg as Boolean
                if (goNext) {
                    // Pause runs before resume.
                    activity.pausePlayerViews()
                    activity.resumePlayerViews()
                }
            }
        }
    }
}
