package app.player

import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

/**
 * The step behind the next-episode tap: loads the next series and plays it from the start, then
 * checks that the new item may be played.
 */
fun ImageFragment(activity: PlayerActivity, listeners: PlayerListeners): suspend CoroutineScope.() -> Unit = {
    val controller = PlaybackController.instance
    controller.playNextSeries {
        controller.mediaControls?.seekTo(0L)
        controller.mediaControls?.play()
    }
    PlayerUtils.checkPlayPermission(activity)
}
