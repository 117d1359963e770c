package app.viewer2

import android.view.View
import app.databinding.SettingsBinding5 as SettingsBaseBinding
import app.epub.pdf.ViewerSettings
import app.util.AppUtil
import app.viewer.dialog.BottomInfoDialogFragment
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType

/**
 * Callable action selected by position. Position 0 opens the bottom info picker and ignores
 * target. Every other position requires target to be a SettingsBaseBinding; anything else throws
 * ClassCastException.
 */
class ViewerBindingAction(
    private val viewerBinding: ViewerSettingsDialog,
    private val position: Int
) : (Any?) -> Unit {

    override fun invoke(target: Any?) {

        when (position) {

            0 -> viewerBinding.apply {
                // The dialog is constructed with the currently stored type.
                val bottomInfoType = ViewerSettings.bottomInfoState.value

                BottomInfoDialogFragment(bottomInfoType)
                    .apply {
                        // Runs on each selection: stores and saves the type, then logs it. Types
                        // not listed in the when are logged as "none".
                        callback = { bottomInfoTypes ->
                            ViewerSettings.setBottomInfoType(bottomInfoTypes)
                            ViewerSettings.saveSetting()
                            TrackingLogic.logAnalyticsLogEvent(
                                "Viewer_bottom_info_click",
                                TrackingLogic.getContentsProperties(viewModel.contentData)
                                    .apply {
                                        put("viewer_type", when (bottomInfoTypes) {
                                            BottomInfoType.PAGE_AND_TIME -> "thispage"
                                            BottomInfoType.TOTAL_PAGE -> "totalpage"
                                            BottomInfoType.TEXT_COUNTER -> "count"
                                            else -> "none"
                                        })
                                    }
                            )
                        }
                    }.show(childFragmentManager, "dialog_bottom_info")

                // The popup view event is skipped offline, but the selection event in the callback
                // is always logged.
                if (!AppUtil.isOfflineMode()) {
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_bottom_info_popup_view",
                        TrackingLogic.getContentsProperties(viewModel.getContentData())
                    )
                }
            }
            else -> viewerBinding.apply {
                val settingsBinding: SettingsBaseBinding = target as SettingsBaseBinding
                // The row is hidden only when both flags are false; either one being true shows
                // it.
                settingsBinding.constraintLayoutFirstVisiblePage.visibility = if (!ViewerSettings.boolState3.value && !ViewerSettings.boolState4.value) View.GONE else View.VISIBLE
                settingsBinding.toggle6.apply {
                    isChecked = ViewerSettings.boolState7.value
                    // isChecked is assigned before the listener is attached, so this initial value
                    // does not trigger saving or logging.
                    setOnCheckedChangeListener(SettingToggleListener(viewerBinding, 2))
                }
            }
        }
    }

}
