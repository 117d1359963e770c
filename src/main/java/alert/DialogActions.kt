package alert

import android.app.Activity
import kr.co.quasanex.youngkangapp.common.ActivityManager

/**
 * Button actions of the start-up dialogs, chosen by [kind]. Kind 2 (the rooted-device warning)
 * closes the app: no screen may stay open on such a device. Any other kind closes [activity].
 */
class DialogActions(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                ActivityManager.shared.removeAllActivity()
                activity.finishAffinity()
            }
            else -> activity.finish()
        }
    }
}
