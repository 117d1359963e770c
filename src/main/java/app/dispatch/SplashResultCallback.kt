/*
 * Handles the title-data response for the splash screen: it stores the data in Common, then
 * decides whether to move on now or later. On Android 13 and above it continues only when
 * requestPermissionsFor returns true. While a CommonDialog is showing, SplashAction kind 1 is
 * parked in pendingAction and a DataBindingTrigger is attached as the dismiss listener. Otherwise
 * showNextScreen runs at once.
 */
package app.dispatch

import android.Manifest
import android.os.Build
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.TitleData
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/** Stores the title data on the splash screen; if a dialog is still open, the next step waits until it is dismissed. */
class SplashResultCallback(val activity: SplashActivity) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        val titleData = data as TitleData?
        if (titleData != null) {
            Common.mainTitleData = titleData
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || activity.requestPermissionsFor(arrayOf(Manifest.permission.POST_NOTIFICATIONS), activity)) {
                val action = SplashAction(activity, 1)
                val existing = CommonDialog.dialog
                if (existing != null && existing.isShowing()) {
                    activity.pendingAction = action
                    CommonDialog.dialog?.setOnDismissListener(DataBindingTrigger(activity, 0))
                } else activity.showNextScreen()
            }
        }
    }
    /**
     * Failures return false and take no further action.
     */
    override fun onFailure(code: Int, message: String): Boolean = false
}
