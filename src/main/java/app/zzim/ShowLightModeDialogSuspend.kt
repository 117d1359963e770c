/*
 * Waits 100 ms, then shows a light-mode message dialog with a confirm button on the fragment's
 * host activity, using the fragment's string resources.
 */
package app.zzim

import androidx.fragment.app.Fragment
import app.dialog.CommonDialog
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

suspend fun showLightModeDialogSuspend(fragment: Fragment) {
    delay(100)
    // Runs after the delay, so it throws if the fragment has been detached by then, and the cast
    // throws if the host is not a WelaaaBaseActivity.
    val host = fragment.requireActivity() as WelaaaBaseActivity
    CommonDialog(host).apply {
        showGravityMessage(
            Common.Mode.LightMode,
            message = fragment.getString(R.string.dialog_mode_message),
            btnText = fragment.getString(R.string.b_confirm)
        )
        show(true)
    }
}
