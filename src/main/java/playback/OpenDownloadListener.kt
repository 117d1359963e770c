package playback

import android.app.Activity
import app.dialog.DialogCallback
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.ActivityManager

/**
 * Confirm callback of the "no licence for this downloaded clip" dialog: OK opens the download page
 * of the current content type through the first activity in the stack, so the clip [clipCode] can be
 * downloaded again, and closes [activity] when it is not that first activity.
 */
class OpenDownloadListener(private val activity: Activity, val clipCode: String) : DialogCallback {

    override fun okClick() {
        val main = ActivityManager.shared.activityList.firstOrNull() as? FragmentStackActivity ?: return
        main.handleDeepLink("download_page", PlaybackController.instance.getContentType().name, null)
        if (activity !== main) {
            activity.finish()
        }
    }
}
