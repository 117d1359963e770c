package app.player

import app.dialog.DialogCallback
import app.download.DownloadPageOpener
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

/**
 * The already-downloaded dialog: yes closes the player and opens the download page, as the
 * player's download button does; no only closes the dialog.
 */
class BadgeCategoryHost(private val activity: PlayerActivity) : DialogCallback {
    override fun okClick() {
        activity.finish()
        WelaaaScope.onHandlerDelay(100L, DownloadPageOpener(activity))
    }
}
