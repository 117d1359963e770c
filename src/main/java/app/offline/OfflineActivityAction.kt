/*
 * Performs or builds one thing for OffLineActivity, chosen by index, and returns it as Any. Index
 * 0 stores an OfflineThrobberDialog as CommonDialog's loadingDialog and returns a new
 * CommonDialog. Index 1 logs an event and leaves offline mode. Index 2 shows the sign-in-expired
 * dialog. Indexes 3 and 4 return a pager adapter and a view-model factory. Other indexes update
 * widgets. Callers must cast the result to the type their index yields.
 */
package app.offline

import app.dialog.CommonDialog
import app.dialog.OfflineThrobberDialog
import app.offline.OfflineSignInExpiredCallback
import app.offline.OfflineLibraryViewModelFactory
import app.widget.WidgetUpdater
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity

internal class OfflineActivityAction(
    private val activity: OffLineActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> CommonDialog(activity).also {
                // The assignment goes to loadingDialog on CommonDialog itself, not on the returned
                // instance, so it replaces whatever was stored there before.
                CommonDialog.loadingDialog = OfflineThrobberDialog(activity, activity.getString(R.string.offlineactivity_string06))
            }
            1 -> {
                // The event is logged before the mode switch runs.
                TrackingLogic.logAnalyticsLogEvent("Onlinemode_convert_click", emptyMap())
                activity.onOfflineMode2Normal()
                Unit
            }
            2 -> {
                CommonDialog(activity).also {
                    it.showGravityMessage(
                        mode = Common.Mode.LightMode,
                        title = activity.getString(R.string.offlineactivity_string01),
                        message = activity.getString(R.string.offlineactivity_string20),
                        btnText = activity.getString(R.string.popup_string10),
                        onDialogCallback = OfflineSignInExpiredCallback(activity, 20)
                    )
                }.show(true)
                Unit
            }
            3 -> OfflinePagerAdapter(activity)
            4 -> OfflineLibraryViewModelFactory(activity)
            else -> {
                WidgetUpdater.update(activity)
                Unit
            }
        }
    }
}
