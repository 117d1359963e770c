package app.download

import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

/**
 * Opens the download page of the playing content's type, through the deep link of the first
 * activity in the stack, after the player has closed.
 */
class DownloadPageOpener(private val activity: PlayerActivity) : () -> Unit {
    override fun invoke() {
        (ActivityManager.shared.activityList[0] as FragmentStackActivity)
            .handleDeepLink(Common.DeepLinkType.download_page.name, PlaybackController.instance.getContentType().name, null)
    }
}
