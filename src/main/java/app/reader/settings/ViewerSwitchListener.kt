/*
 * Applies a toggled switch in the viewer settings dialog to one EpubSettingManager setting chosen
 * by kind, and logs a Viewer_viewer_detail_click event carrying that setting's key and new state.
 * Kinds 1, 3, 6 and 7 also set their switch's accessibility description to the on or off string.
 * Kinds 0, 2 and the else branch skip tracking when offline, kinds 1, 3, 4, 6 and 7 log in every
 * case, and kind 5 only stores the value. Setters go through viewerViewModel, while tracking
 * properties come from settingsViewModel.content, except in kind 4.
 */
package app.reader.settings

import android.widget.CompoundButton
import app.playback.EpubSession
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData

internal class ViewerSwitchListener(
    private val fragment: ViewerSettingsDialog,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                with(fragment) {
                    // The setting is stored before the offline check, so it changes even when no
                    // event is logged.
                    viewerViewModel.epubSettingManager.setBrightnessGesture(isChecked)
                    if (!AppUtil.isOfflineMode()) {
                        //트래킹 추가 - 뷰어 디테일 설정 클릭시
                        val props = TrackingLogic.getContentsProperties(settingsViewModel.content)
                        props["brightness_gesture"] = isChecked
                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_viewer_detail_click",
                            props
                        )
                    }
                }
            }
            1 -> {
                val strID =
                    if (isChecked) R.string.component_android_switch_on
                    else R.string.component_android_switch_off
                // Announces the new state to accessibility services. The binding must be non-null
                // here, or the !! throws.
                fragment.binding!!.switchSeven.contentDescription = fragment.getString(strID)
                fragment.viewerViewModel.epubSettingManager.setTouchBlock(isChecked)

                //트래킹 추가 - 뷰어 디테일 설정 클릭시
                fragment.getProperties(fragment.settingsViewModel.content).let {
                    it["touchlocked"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        it
                    )
                }
            }
            2 -> {
                with(fragment) {
                    viewerViewModel.epubSettingManager.setCaptureMode(isChecked)
                    if (!AppUtil.isOfflineMode()) {
                        //트래킹 추가 - 뷰어 디테일 설정 클릭시
                        val props = TrackingLogic.getContentsProperties(settingsViewModel.content)
                        props["capture_mode"] = isChecked
                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_viewer_detail_click",
                            props
                        )
                    }
                }
            }
            3 -> {
                val strID =
                    if (isChecked) R.string.component_android_switch_on
                    else R.string.component_android_switch_off
                fragment.binding!!.switchThree.contentDescription = fragment.getString(strID)

                //트래킹 추가 - 뷰어 디테일 설정 클릭시
                fragment.getProperties(fragment.settingsViewModel.content).let {
                    it["vertical_twopages"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        it
                    )
                }

                // Applied after the event is logged, unlike kinds 1 and 7, which store the setting
                // first.
                fragment.viewerViewModel.epubSettingManager.setBothSidePortrait(isChecked)
            }
            4 -> {
                fragment.viewerViewModel.epubSettingManager.setPageOverAnimation(isChecked)

                //트래킹 추가 - 뷰어 디테일 설정 클릭시
                TrackingLogic.getContentsProperties(EpubSession.contents ?: ContentData()).let {
                    it["slide"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", it)
                }
            }
            5 -> {
                // Kind 5 is the highlight switch seeded by ViewerBindingAction. It only stores the
                // value and logs nothing.
                fragment.viewerViewModel.epubSettingManager.setMarkHotHighlightInBook(isChecked)
            }
            6 -> {
                val strID =
                    if (isChecked) R.string.component_android_switch_on
                    else R.string.component_android_switch_off
                fragment.binding!!.switchTwo.contentDescription = fragment.getString(strID)

                //트래킹 추가 - 뷰어 디테일 설정 클릭시
                fragment.getProperties(fragment.settingsViewModel.content).let {
                    it["twopages"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        it
                    )
                }

                fragment.viewerViewModel.epubSettingManager.setBothSide(isChecked)
            }
            7 -> {
                val strID =
                    if (isChecked) R.string.component_android_switch_on
                    else R.string.component_android_switch_off
                fragment.binding!!.switchOne.contentDescription = fragment.getString(strID)

                fragment.viewerViewModel.epubSettingManager.setKeepScreenOn(isChecked)

                //트래킹 추가 - 뷰어 디테일 설정 클릭시
                fragment.getProperties(fragment.settingsViewModel.content).let {
                    it["alwayson"] = isChecked
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        it
                    )
                }
            }
            else -> {
                with(fragment) {
                    // Any kind above 7 or below 0 lands here and calls setVolumeToPageMove,
                    // storing the value before the offline check.
                    viewerViewModel.epubSettingManager.setVolumeToPageMove(isChecked)
                    if (!AppUtil.isOfflineMode()) {
                        //트래킹 추가 - 뷰어 디테일 설정 클릭시
                        val props =
                            getProperties(settingsViewModel.content)
                        props["volume"] = isChecked
                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_viewer_detail_click",
                            props
                        )
                    }
                }
            }
        }
    }
}
