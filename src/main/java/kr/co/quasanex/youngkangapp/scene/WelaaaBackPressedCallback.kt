/*
 * Back press handler, enabled from creation, that forwards each back press to the current
 * activity.
 */
package kr.co.quasanex.youngkangapp.scene

import androidx.activity.OnBackPressedCallback
import kr.co.quasanex.youngkangapp.common.ActivityManager

class WelaaaBackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Calls backPressed only when the current activity is a WelaaaBaseActivity; any other
        // activity gets no back handling from this callback.
        val currentActivity = ActivityManager.shared.currentActivity
        (currentActivity as? WelaaaBaseActivity)?.backPressed()
    }
}
