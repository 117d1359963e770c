/*
 * Handles switch changes for five screens, picking the screen by integer branch and casting the
 * held fragment to that screen's type, so branch and fragment type must match. Branch 0 sets the
 * review list cursor and reloads it. Branches 1 and 2 toggle device brightness, but first show a
 * permission dialog when switching on without system write-settings access. Branch 3 stores the
 * read-parentheses reading option. Any other branch updates the sleep timer's until-end mode.
 */
package review.ui

import android.provider.Settings
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.badge.StyleSettingsFragment
import app.callback.CheckedListener
import app.core.PolymorphicHolder
import app.databinding.EpubSettingsBinding3
import app.dialog.CommonDialog
import app.epub.pdf.ViewerSettings
import app.player.mini.SleepTimerDialog
import app.util.AppUtil
import app.viewer2.ViewerFragment
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import ui.ruler.RulerBottomSheetDialog

/**
 * Checked-change handlers for several screens; [branch] selects the screen.
 */
class ViewerToggleListener(
    private val fragment: Fragment,
    private val branch: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (branch) {
            0 -> {
                val f = fragment as DetailReviewFragment
                // The list is re-initialized before the cursor changes, and loading restarts at
                // page 1, so no earlier page remains under the new filter.
                f.initList(f.binding!!)
                f.viewModel.cursor = if (isChecked) "is_mine" else null
                f.viewModel.loadPage(1)
                // Analytics are logged only when switching on. A null content uses an empty
                // DetailData for the properties, and the event name depends on whether the book
                // type is EBOOK.
                if (isChecked) {
                    val detailContent = f.content
                    val trackProp = TrackingLogic.getContentsProperties(
                        detailContent ?: APIDetailContent.DetailData()
                    )
                    TrackingLogic.logAnalyticsLogEvent(
                        if (detailContent?.bookType == Common.BookType.EBOOK) "Detail_e_reviewpage_myreview_click" else "Detail_reviewpage_myreview_click",
                        trackProp,
                        false
                    )
                }
            }
            1 -> {
                val f = fragment as StyleSettingsFragment
                val d = if (isChecked) {
                    f.getString(R.string.bright_description_manual)
                } else {
                    f.getString(R.string.bright_description_select)
                }
                // The accessibility description follows the new state before the permission check,
                // so it changes even when only the dialog appears.
                f.binding!!.switchView.contentDescription = d
                var darkMode = false
                if (f.context != null) {
                    darkMode = f.context!!.isDarkMode()
                }
                // Switching on without write-settings permission only shows the dialog, with
                // PolymorphicHolder(f, 15) passed to it; the brightness setting is left untouched
                // on this path.
                if (isChecked && !Settings.System.canWrite(f.requireContext())) {
                    val dialog = CommonDialog(f.requireActivity())
                    val mode = if (darkMode) {
                        Common.Mode.DarkMode
                    } else {
                        Common.Mode.LightMode
                    }
                    dialog.showTitledMessage(
                        mode,
                        f.getString(R.string.notification),
                        f.getString(R.string.activity_settings_brightness_dialog_text_1),
                        f.getString(R.string.txt_ok),
                        f.getString(R.string.txt_cancel),
                        PolymorphicHolder(f, 15)
                    )
                    dialog.show(true)
                } else {
                    // Otherwise the flag is stored, and j takes systemBrightness when switching on
                    // or the stored brightness when switching off.
                    f.viewModel.brightnessSetting.setDeviceBrightFlag(isChecked)
                    val settingManager: EpubSettingManager = f.viewModel.epubSettingManager
                    val j = if (isChecked) {
                        (settingManager.brightness.value as ViewerBrightness).systemBrightness
                    } else {
                        (settingManager.brightness.value as ViewerBrightness).brightness
                    }
                    // The window override is cleared only when switching off with write permission
                    // granted, and this happens before setBrightness(j) is called.
                    if (Settings.System.canWrite(f.requireContext()) && !isChecked) {
                        val window = f.activity?.window
                        if (window != null) {
                            // Hand the screen brightness back to the system setting.
                            val layoutParams: WindowManager.LayoutParams? = f.activity?.window?.attributes
                            // A negative screenBrightness tells WindowManager to stop overriding
                            // the window's brightness.
                            layoutParams?.screenBrightness = -1f
                            window.attributes = layoutParams
                        }
                    }
                    f.viewModel.brightnessSetting.setBrightness(j)
                }
            }
            2 -> {
                val f = fragment as ViewerFragment
                val c = if (isChecked) {
                    f.getString(R.string.bright_description_manual)
                } else {
                    f.getString(R.string.bright_description_select)
                }
                (f.binding!! as EpubSettingsBinding3).toggleSwitch.contentDescription = c
                // This is the same permission check as branch 1, but the dialog receives
                // CheckedListener(f, 21), and the state lives in the global ViewerSettings rather
                // than a view model.
                if (isChecked && !Settings.System.canWrite(f.requireContext())) {
                    var darkMode: Boolean = false
                    if (f.context != null) {
                        darkMode = f.context!!.isDarkMode()
                    }
                    val dialog = CommonDialog(f.requireActivity())
                    val mode = if (darkMode) {
                        Common.Mode.DarkMode
                    } else {
                        Common.Mode.LightMode
                    }
                    dialog.showTitledMessage(
                        mode,
                        f.getString(R.string.notification),
                        f.getString(R.string.activity_settings_brightness_dialog_text_1),
                        f.getString(R.string.txt_ok),
                        f.getString(R.string.txt_cancel),
                        CheckedListener(f, 21)
                    )
                    dialog.show(true)
                } else {
                    val mutableStateFlow = ViewerSettings.brightnessFlow
                    // The copy puts isChecked in the first constructor argument of
                    // ViewerBrightness, and saveSetting persists it before the brightness is read
                    // back.
                    mutableStateFlow.update { (it as ViewerBrightness).copy(isChecked) }
                    ViewerSettings.saveSetting()
                    // The value is read from brightnessState, not from the flow just updated. For
                    // example, switching on applies its systemBrightness, and switching off
                    // applies its brightness.
                    val d = if (isChecked) {
                        (ViewerSettings.brightnessState.value as ViewerBrightness).systemBrightness
                    } else {
                        (ViewerSettings.brightnessState.value as ViewerBrightness).brightness
                    }
                    ViewerSettings.setBrightness(d)
                }
            }
            3 -> {
                val f = fragment as RulerBottomSheetDialog
                f.viewModel.ttsSetting.setReadParentheses(isChecked)
                // The reading option is stored in both modes; only the analytics event is skipped
                // offline.
                if (!AppUtil.isOfflineMode()) {
                    val trackingProperties =
                        TrackingLogic.getContentsProperties(f.viewModel.currentContent())
                    // The new switch value is added to the content properties, so the event
                    // records which state was chosen.
                    trackingProperties.put("read_parentheses", isChecked)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_TTS_read_Parentheses_click",
                        trackingProperties
                    )
                }
            }
            else -> {
                val f = fragment as SleepTimerDialog
                // While updatingSwitch is true the change is ignored, so setting the switch from
                // code with that flag raised does not feed back into untilEnd.
                if (f.updatingSwitch) {
                    return
                }
                // The new mode is stored first, because the descriptions and controls refreshed
                // next read it.
                f.untilEnd = isChecked
                f.updateDescriptions()
                f.updateControls()
            }
        }
    }
}
