/*
 * Runs one of two settings-dialog actions when invoked, chosen by position. Position 0 opens the
 * bottom-info picker and logs its view; any other position needs target to be the settings binding
 * and syncs the first-visible-page row and the toggle6 switch with ViewerSettings state.
 */
package app.viewer2

import android.view.View
import app.databinding.SettingsBinding5 as SettingsBaseBinding
import app.epub.pdf.ViewerSettings
import app.util.AppUtil
import app.viewer.ComponentFactory
import app.viewer.dialog.BottomInfoDialogFragment
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class ViewerBindingAction(
    private val settingsDialog: ViewerSettingsDialog,
    private val position: Int
) : (Any?) -> Unit {

    override fun invoke(target: Any?) {

        when (position) {

            0 -> settingsDialog.apply {
                // The picker is given the type currently held in bottomInfoState.
                val bottomInfoType = ViewerSettings.bottomInfoState.value

                BottomInfoDialogFragment(bottomInfoType)
                    .apply {
                        // ComponentFactory kind 2 hands the type picked in the dialog to this PDF
                        // settings dialog (BottomInfoClickListener stores, saves and logs it).
                        callback = ComponentFactory(settingsDialog, 2)
                    }.show(childFragmentManager, "dialog_bottom_info")

                // The popup view event is skipped offline.
                if (!AppUtil.isOfflineMode()) {
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_bottom_info_popup_view",
                        TrackingLogic.getContentsProperties(viewModel.getContentData())
                    )
                }
            }
            else -> settingsDialog.apply {
                val settingsBinding: SettingsBaseBinding = target as SettingsBaseBinding
                // The row is hidden only when both boolState3 and boolState4 are false; either one
                // being true shows it.
                settingsBinding.constraintLayoutFirstVisiblePage.visibility = if (!ViewerSettings.boolState3.value && !ViewerSettings.boolState4.value) View.GONE else View.VISIBLE
                settingsBinding.toggle6.apply {
                    // The checked state is assigned before this call attaches a new
                    // SettingToggleListener, so that initial value is not saved or logged by it.
                    isChecked = ViewerSettings.boolState7.value
                    setOnCheckedChangeListener(SettingToggleListener(settingsDialog, 2))
                }
            }
        }
    }

}
