/*
 * Handles the buttons of the membership notice. OK closes a player or epub viewer host, then sends
 * the user to membership suspension handling or the membership deep link. It also logs a click
 * event. Both buttons tell the wearable that the dialog closed.
 */
package playback

import android.app.Activity
import app.dialog.DialogCallback
import app.membership.LorsaVioFragment
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WearableManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

class MembershipClickListener (
    private val activity: Activity,
    private val player: PlaybackController
) : DialogCallback {
    override fun okClick(input: String?) { }

    override fun okClick() {
        // There is no else branch, so hosts of any other type stay open.
        when(activity) {
            is PlayerActivity -> {
                activity.finish()
            }
            is ViewerMainActivity -> {
                activity.finishWithAnimation()
            }
        }

        // A nullable cast. When there is no current activity, navigation is skipped.
        val activityManager = (ActivityManager.shared.currentActivity as FragmentStackActivity?)
        // A suspended membership pushes LorsaVioFragment. Otherwise the "membership" deep link is
        // handled with an empty second argument.
        if (Common.isMembershipSuspended)
            activityManager?.pushFragment(LorsaVioFragment())
        else
            activityManager?.handleDeepLink("membership", "", null)

        TrackingLogic.logAnalyticsLogEvent("Player_membership_click",
            TrackingLogic.getContentsProperties(player.getContentsInfo()))

        WearableManager().onSendDialogClose()
    }

    override fun cancelClick() {
        // Cancel only notifies the wearable. It leaves the activity and navigation untouched.
        WearableManager().onSendDialogClose()
    }
}
