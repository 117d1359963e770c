/*
 * Handles clicks in the player popup by branching on the actionType fixed at construction. Each
 * branch ends by dismissing CommonDialog.currentDialog. Branch 0 logs an analytics event with the
 * current content's properties and asks the controller to play the next series. Branch 1 restarts
 * from the first clip and opens PlayerActivity when needed. Other values run the popup's
 * sessionHandler.
 */
package app.dialog

import android.content.Intent
import android.view.View
import playback.PlayerPopupData
import playback.PlayerStateAction
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

// 0 plays the next title, 1 plays from the first clip and opens the player, any other value runs the popup's handler
class PlayerPopupClickListener(private val playerData: PlayerPopupData, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionType) {
            0 -> {
                val controller = playerData.controller
                TrackingLogic.logAnalyticsLogEvent(
                    "Popup_player_next_title_click",
                    TrackingLogic.getContentsProperties(controller.getContentsInfo())
                )
                controller.playNextSeries(PlayerStateAction(controller, 9))
                CommonDialog.currentDialog?.dismiss()
            }
            1 -> {
                val controller = playerData.controller
                val clipCode = playerData.clip.id
                val firstClipCode = playerData.playInfo?.data?.first_clip_code
                // Because of the null-safe chain, a null or empty clips list gives null on the
                // right, so a non-null first_clip_code triggers a fetch; when both sides are null,
                // or equal, playFirstClip runs instead.
                if (firstClipCode != playerData.clips?.let { it.firstOrNull()?.clip_code}) {
                    // Loads clips around the current clip id, centred on the first clip's code.
                    controller.fetchClipsAround(clipCode, centerClipId = playerData.playInfo?.data?.first_clip_code, callback = PlayerStateAction(controller, 8))
                } else {
                    controller.playFirstClip()
                }
                val activity = playerData.activity
                // Only starts PlayerActivity when the host is neither a player nor a viewer
                // screen.
                if (activity !is PlayerActivity
                    && activity !is ViewerMainActivity) {
                    val intent = Intent(
                        activity,
                        PlayerActivity::class.java
                    )
                    // SINGLE_TOP reuses a PlayerActivity already at the top of the task instead of
                    // stacking a new one.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("groupId", controller.groupCode)
                    intent.putExtra("contentCid", controller.clipCode)
                    intent.putExtra("isAutoPlay", false)
                    activity.startActivity(intent)
                }
                CommonDialog.currentDialog?.dismiss()
            }
            else -> {

                playerData.sessionHandler.invoke()
                CommonDialog.currentDialog?.dismiss()
            }
        }
    }
}
