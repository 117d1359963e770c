/*
 * Click listener for the mini controller's buttons, chosen by the action value: 0 to 2 delegate to
 * BottomControllerView's handlers, 3 toggles play and pause, 4 rewinds, and any other value plays
 * the next content. Playback goes through the shared PlaybackController instance, and actions 3
 * and above log the click.
 */
package app.player.mini

import android.annotation.SuppressLint
import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView
import kr.co.quasanex.youngkangapp.tts.module.TtsActionLambda
import playback.PlaybackController

// app.player.mini.MiniControllerClickListener
class MiniControllerClickListener(
    val controller: BottomControllerView,
    val action: Int
) : View.OnClickListener {

    @SuppressLint("ResourceType")
    override fun onClick(view: View?) {
        when (action) {
            0 -> BottomControllerView.handleMainClick(controller)
            1 -> BottomControllerView.handleSubClick(controller)
            2 -> BottomControllerView.handleExtraClick(controller)
            3 -> {
                // No toggle while the empty-state view is shown, which the other files do when the
                // content code is empty.
                if (controller.binding.viewBottomNothing.visibility == View.VISIBLE) {
                    return
                }
                val playbackController = PlaybackController.instance
                // A locked controller only shows a snackbar message; the playback state is not
                // changed.
                if (playbackController.isLocked()) {
                    WelaaaSnackBar.make(2131887946).show()
                    return
                }
                if (playbackController.isPlaying()) {
                    val mediaControls = playbackController.mediaControls
                    // With no media controls the click is still logged, but nothing plays or
                    // pauses.
                    if (mediaControls != null) {
                        mediaControls.pause()
                    }
                    controller.logClick("mini_pause")
                } else {
                    val mediaControls2 = playbackController.mediaControls
                    if (mediaControls2 != null) {
                        mediaControls2.play()
                    }
                    controller.logClick("mini_player")
                }
            }
            4 -> {
                val mediaControls3 = PlaybackController.instance.mediaControls
                if (mediaControls3 != null) {
                    mediaControls3.rewind()
                }
                controller.logClick("mini_15sec")
            }
            else -> {
                val playbackController2 = PlaybackController.instance
                // The analytics event is logged with the current contents' properties before the
                // next content is requested.
                TrackingLogic.logAnalyticsLogEvent("Mini_player_next_title_click", TrackingLogic.getContentsProperties(playbackController2.contentsInfo))
                playbackController2.playNextContent(TtsActionLambda(8))
                controller.logClick("mini_next_series")
            }
        }
    }
}
