/*
 * Refreshes the player's download button, badge, offline label and status text for one content
 * code by testing three states in order: pending in DownloadManager2, stored locally by
 * OffLineManager, or neither. A pending code hides the button and badge and shows the offline
 * label; a stored clip shows button and badge and styles the status text by offline mode;
 * otherwise the button shows one of two images chosen by whether the playing item is coming soon.
 * Each view is reached with a safe call, so missing views are skipped.
 */
package app.player

import android.graphics.Color
import android.view.View
import app.download.core.DownloadManager2
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

class PlayerStatusUpdateJob(private val contentId: String, private val activity: PlayerActivity) {
    suspend fun run() {
        // Pending is tested before local storage, so a code that is both takes this branch and
        // returns.
        val downloadPending = DownloadManager2.instance.containsCode(contentId)
        if (downloadPending) {
            activity.statusText?.setText(activity.statusType.getTitleResource())
            activity.downloadBadge?.visibility = View.GONE
            activity.downloadButton?.visibility = View.GONE
            activity.offlineLabel?.visibility = View.VISIBLE
            return
        }

        val downloaded = OffLineManager.checkLocalClip(contentId)
        if (downloaded) {
            activity.downloadButton?.setImageResource(2131231659)
            activity.downloadButton?.visibility = View.VISIBLE
            activity.downloadBadge?.visibility = View.VISIBLE
            activity.offlineLabel?.visibility = View.GONE

            // In offline mode the status shows the disable type's title with text color #0d1c2e;
            // online it shows the download type's title with #00c73c, each with its own
            // background.
            if (AppUtil.isOfflineMode()) {
                activity.statusText?.setBackgroundResource(2131232080)
                activity.statusText?.setTextColor(Color.parseColor("#0d1c2e"))
                activity.statusText?.setText(NetworkCheckReceiver.Type.disable.getTitleResource())
            } else {
                activity.statusText?.setText(NetworkCheckReceiver.Type.download.getTitleResource())
                activity.statusText?.setBackgroundResource(2131231937)
                activity.statusText?.setTextColor(Color.parseColor("#00c73c"))
            }
            // The content description differs between the stored and not-stored branches, giving
            // screen readers the button's current state.
            activity.downloadButton?.contentDescription = activity.getString(
                2131886987
            )
        } else {
            activity.statusText?.setText(activity.statusType.getTitleResource())
            // is_coming_soon must be exactly true; a null playInfo, data or flag selects the
            // second image.
            activity.downloadButton?.setImageResource(
                if (PlaybackController.instance.playInfo?.data?.is_coming_soon == true)
                    2131231661 else 2131231660
            )
            activity.downloadBadge?.visibility = View.GONE
            activity.offlineLabel?.visibility = View.GONE
            activity.downloadButton?.visibility = View.VISIBLE
            activity.downloadButton?.contentDescription = activity.getString(
                2131886985
            )
        }
    }
}
