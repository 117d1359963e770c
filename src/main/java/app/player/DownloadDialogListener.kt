/*
 * Answers a dialog's buttons from the player screen: only the no-argument OK acts, opening the
 * download page through the first tracked activity with the current content type, then finishing
 * the player.
 */
package app.player

import app.dialog.DialogCallback
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

class DownloadDialogListener(private val activity: PlayerActivity): DialogCallback {
    override fun okClick(uuid: String) {

    }

    override fun okClick() {
        (ActivityManager.shared.activityList[0] as FragmentStackActivity).handleDeepLink("download_page", PlaybackController.instance.getContentType().name, null)
        activity.finish()
    }

    override fun cancelClick() {

    }
}
