/*
 * Handles the buttons of a download-expiry dialog. OK logs a "go_download" tracking event, closes
 * the player if it is the host, and invokes DelegateFactory(19) after a 100 ms handler delay.
 * Cancel runs a DeleteExpiredClipJob built from the message on an IO coroutine.
 */
package playback

import android.app.Activity
import app.dialog.DialogCallback
import app.webview.DelegateFactory
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

class DownloadExpireClickListener(
    private val activity: Activity,
    private val message: String
) : DialogCallback {
    override fun okClick(input: String?) { }

    override fun okClick() {
        TrackingLogic.logAnalyticsLogEvent("Download_expire_popup_button_click",
            TrackingLogic.getContentsProperties(PlaybackController.instance.getContentsInfo()) +
            mapOf("option" to "go_download"))

        (activity as? PlayerActivity)?.finish()
        WelaaaScope.onHandlerDelay(100) { DelegateFactory(19).invoke() }
    }

    override fun cancelClick() {
        WelaaaScope.onIOSuspendDelay(0, DeleteExpiredClipJob(message))
    }
}
