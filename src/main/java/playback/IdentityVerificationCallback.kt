package playback

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

/**
 * Dialog callback for identity verification; cancelling closes only the player screen.
 */
class IdentityVerificationCallback: DialogCallback {
    override fun cancelClick() {
        (ActivityManager.shared.currentActivity as? PlayerActivity)?.finish()
    }

    override fun okClick(value: String?) {}

    /**
     * Uses the first activity in the list as the base activity, which must be a WelaaaBaseActivity
     * or the cast throws.
     */
    override fun okClick() {
        val topActivity = (ActivityManager.shared.currentActivity as? PlayerActivity)
        topActivity?.finish()
        ((ActivityManager.shared.activityList[0]) as WelaaaBaseActivity).splitUrlPair("identity_verification_age", "", null)
    }
}
