package playback

import android.content.Context
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.ActivityManager

/**
 * The screens playback sends the user to when a clip may not be played: the membership page
 * (also for e-book members, whose membership leaves the clip out) and the age check. The first
 * activity in the stack opens them as deep links.
 */
object ApprovalNavigator {

    fun goToApprovalPage(context: Context) = open("membership")

    fun goToForbiddenAreaEbook(context: Context) = open("membership")

    fun goToAgeVerification(context: Context) = open("identity_verification_age")

    private fun open(deepLinkType: String) {
        val activity = ActivityManager.shared.activityList.firstOrNull() as? FragmentStackActivity ?: return
        activity.handleDeepLink(deepLinkType, "", null)
    }
}
