package viewer

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import app.navigation.FragmentStackActivity

/**
 * Answers the viewer's membership dialog. Both buttons close the viewer, and confirming also logs
 * the click and opens the membership dialog on the screen that is current afterwards.
 */
class MembershipDialogListener(val activity: ViewerMainActivity) : DialogCallback {
    override fun okClick() {
        activity.epubViewModel?.let { epubViewModel ->
            activity.getProperties(epubViewModel.content).also {
                // The event's case label depends only on Common.isMembershipSuspended; without a
                // view model nothing is logged.
                it["case"] = when (Common.isMembershipSuspended) {
                    true -> "무료체험해지"
                    false -> "비멤버십"
                }
            }.let { TrackingLogic.logAnalyticsLogEvent("Previewer_close_membership_click", it) }
        }
        // The current screen is read right after finishing. If it is a FragmentStackActivity, its
        // membership dialog is shown 200 ms later on the main thread; otherwise nothing more
        // happens.
        activity.finishActivity()
        ((ActivityManager.shared.currentActivity as? FragmentStackActivity)?.also { activity ->
            WelaaaScope.onMainDelay(200L) {
                activity.showMembershipDialog()
            }
        } ?: return)
    }

    override fun okClick(paramString: String) {
    }

    override fun cancelClick() {
        activity.finishActivity()
    }
}
