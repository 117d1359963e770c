/*
 * Reacts to the viewer settings switches, with position choosing which ViewerSettings flag the new
 * checked state goes to and which analytics property carries it. Every branch stores the flag with
 * update and persists it with saveSetting, and logs a Viewer_viewer_detail_click event keyed by
 * the setting, except that branches 1, 5 and 6 skip the event in offline mode. Branches 0, 3 and 4
 * also set the switch's spoken description from the on/off strings, and 0 and 4 end by calling
 * animateFirstVisiblePage on the dialog.
 */
package app.viewer2

import android.widget.CompoundButton
import app.databinding.SettingsBinding5 as SettingsBaseBinding
import app.epub.pdf.ViewerSettings
import app.playback.EpubSession
import app.util.AppUtil
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class SettingToggleListener(
    private val viewerToggle: ViewerSettingsDialog,
    private val position: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        when (position) {

            // Position 0 logs the event before the flag changes, and runs the first-visible-page
            // animation only after the new value has been saved.
            0 -> viewerToggle.apply {

                // The returned properties map takes one extra key naming the setting before the
                // event is logged.
                val properties = getProperties(viewModel.getContentData())
                val toggleDescription =
                    if (isChecked) {
                        getString(R.string.double_toggle_on_desc)
                    } else {
                        getString(R.string.double_toggle_off_desc)
                    }
                (binding as SettingsBaseBinding).toggle2.contentDescription = toggleDescription
                properties["twopages"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)

                // update with a lambda that ignores the old value just replaces it with the switch
                // state; saveSetting follows each update in every branch.
                ViewerSettings.boolFlow3.update { isChecked }
                ViewerSettings.saveSetting()

                animateFirstVisiblePage()

            }

            1 -> viewerToggle.apply {
                ViewerSettings.boolFlow8.update { isChecked }
                ViewerSettings.saveSetting()

                // Position 1 writes and saves the setting even offline; only the analytics event
                // is skipped.
                if (!AppUtil.isOfflineMode()) {
                    val properties =
                        TrackingLogic.getContentsProperties(viewModel.getContentData())
                    properties["capture_mode"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        properties
                    )
                }
            }

            2 -> viewerToggle.apply {
                ViewerSettings.boolFlow7.update { isChecked }
                ViewerSettings.saveSetting()

                // Positions 2 and the else branch read content from EpubSession instead of the
                // view model, falling back to an empty ContentData when contents is null.
                val contentData = EpubSession.contents ?: ContentData()
                val properties =
                    TrackingLogic.getContentsProperties(contentData)
                properties["separatecover"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
            }

            // Position 3 saves before setting the description and logging, the reverse of the
            // order used by 0 and 4.
            3 -> viewerToggle.apply {

                ViewerSettings.boolFlow2.update { isChecked }
                ViewerSettings.saveSetting()

                val toggleDescription =
                    if (isChecked) {
                        getString(R.string.double_toggle_on_desc)
                    } else {
                        getString(R.string.double_toggle_off_desc)
                    }
                (binding as SettingsBaseBinding).toggle1.contentDescription = toggleDescription
                val properties = getProperties(viewModel.getContentData())
                properties["alwayson"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
            }

            // Position 4 mirrors position 0 for toggle3 and boolFlow4, including the trailing
            // animateFirstVisiblePage call.
            4 -> viewerToggle.apply {

                val properties = getProperties(viewModel.getContentData())
                val toggleDescription =
                    if (isChecked) {
                        getString(R.string.double_toggle_on_desc)
                    } else {
                        getString(R.string.double_toggle_off_desc)
                    }

                (binding as SettingsBaseBinding).toggle3.contentDescription = toggleDescription

                properties["vertical_twopages"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)

                ViewerSettings.boolFlow4.update { isChecked }
                ViewerSettings.saveSetting()

                animateFirstVisiblePage()
            }

            5 -> viewerToggle.apply {
                ViewerSettings.boolFlow6.update { isChecked }
                ViewerSettings.saveSetting()
                if (!AppUtil.isOfflineMode()) {
                    val properties =
                        TrackingLogic.getContentsProperties(viewModel.getContentData())
                    properties["brightness_gesture"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        properties
                    )
                }
            }

            6 -> viewerToggle.apply {
                ViewerSettings.boolFlow5.update { isChecked }
                ViewerSettings.saveSetting()
                if (!AppUtil.isOfflineMode()) {
                    // Position 6 builds its properties with getProperties, where positions 1 and 5
                    // use TrackingLogic.getContentsProperties.
                    val properties = getProperties(viewModel.getContentData())
                    properties["volume"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        properties
                    )
                }
            }

            else -> viewerToggle.apply {

                // Any position outside 0 to 6 lands here and writes boolFlowTrue with the slide
                // property.
                ViewerSettings.boolFlowTrue.update { isChecked }
                ViewerSettings.saveSetting()
                val contentData = EpubSession.contents ?: ContentData()
                val properties =
                    TrackingLogic.getContentsProperties(contentData)
                properties["slide"] = isChecked
                TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
            }

        }

    }

}
