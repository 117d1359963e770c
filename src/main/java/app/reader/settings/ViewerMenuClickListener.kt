/*
 * Handles the click targets of the viewer settings dialog, with kind choosing the action. The
 * actions are opening the QnA web page, reporting a content error, switching between page and
 * scroll turning, saving the current setting to preferences, and adding it to the saved
 * my-settings list. Each action reads the dialog's settingsViewModel or viewerViewModel and their
 * EpubSettingManager, and most log a TrackingLogic analytics event built from the content's
 * properties. Popup colors and snackbar modes follow the dialog context's isDarkMode, and light
 * mode is used when the context is null.
 */
package app.reader.settings

import android.net.Uri
import android.view.View
import app.navigation.FragmentStackActivity
import app.util.AppUtil
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.EpubSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager

internal class ViewerMenuClickListener(
    private val fragment: ViewerSettingsDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Dismisses first, then pushes the QnA web popup onto the current activity. When that
            // activity is not a FragmentStackActivity, nothing is shown.
            0 -> {
                fragment.dismiss()
                val isDarkMode = fragment.context?.isDarkMode() ?: false
                // Dark mode gives a black page behind a white back button, and light mode gives a
                // transparent page behind a black one.
                val colorBgResId = when (isDarkMode) {
                    true -> R.color.black
                    false -> android.R.color.transparent
                }
                val colorResId = when (isDarkMode) {
                    true -> R.color.white
                    false -> R.color.black
                }

                val fragmentActivity = ActivityManager.shared.currentActivity as? FragmentStackActivity
                if (fragmentActivity != null) {
                    val popup = PopupData()
                    popup.backgroundColorResId = colorBgResId
                    popup.backButtonColorResId = colorResId
                    // Uri.encode escapes the content title, so spaces, ampersands or non-ASCII
                    // characters cannot break the query string.
                    popup.setUrl(
                        "${Common.WEB_URL}cs/qna?qnatype=17&content_type=ebook&show_tab=false&content_title=${Uri.encode(fragment.settingsViewModel.content.title)}"
                    )
                    popup.title = ""
                    fragmentActivity.pushFragment(popup)
                }
            }
            1 -> {
                // Offline, only the offline snackbar is shown: the dialog stays open and no event
                // is logged.
                if (AppUtil.isOfflineMode()) {
                    val isDarkMode = fragment.context?.isDarkMode() ?: false
                    val message = fragment.getString(R.string.offline_mode_snackbar_message)
                    // Needs the dialog binding to be non-null, or the !! throws.
                    WelaaaSnackBar.make(message, fragment.binding!!.root.rootView).show(
                        when (isDarkMode) {
                            true -> Common.Mode.DarkMode
                            false -> Common.Mode.LightMode
                        }
                    )
                } else {
                    //트래킹 추가 - 뷰어 콘텐츠 오류 신고 클릭시
                    fragment.getProperties(fragment.settingsViewModel.content).let {
                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_contents_error_report_click",
                            it
                        )
                    }

                    fragment.dismiss()

                    //전자책/웹툰 구분
                    val isBook = "eBook".lowercase()
                    val title = fragment.settingsViewModel.content.title

                    val isDarkMode = fragment.context?.isDarkMode() ?: false
                    val calback = OpenQnaAction(
                        isBook,
                        when (isDarkMode) {
                            true -> R.color.black
                            false -> android.R.color.transparent
                        },
                        when (isDarkMode) {
                            true -> R.color.white
                            false -> R.color.black
                        },
                        title
                    )
                    // The QnA screen opens through WelaaaScope.onMainDelay with 150, after the
                    // dismiss above has been requested.
                    WelaaaScope.onMainDelay(150, calback)
                }
            }
            2 -> {
                //화면 넘김
                val current = fragment.settingsViewModel.epubSettingManager.pageTuringMethod.value
                // The buttons, stored setting, event and hint change only when the method actually
                // changes, so tapping the already active Page option does nothing.
                if (current !is ViewerPageTurningMethod.Page) {
                    fragment.updatePageTurnButtons(ViewerPageTurningMethod.Page)
                    fragment.viewerViewModel.epubSettingManager.setPageTurningMethod(
                        ViewerPageTurningMethod.Page)

                    //트래킹 추가 - 뷰어 디테일 설정 클릭시
                    fragment.getProperties(fragment.settingsViewModel.content).let {
                        it["viewpage"] = "page"
                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_viewer_detail_click",
                            it
                        )
                    }

                    // The hint animation runs last, after the new method has been stored and
                    // logged.
                    fragment.animatePageTurnHint(ViewerPageTurningMethod.Page)
                }
            }
            3 -> {
                //스크롤
                val current = fragment.settingsViewModel.epubSettingManager.pageTuringMethod.value
                // Does the same as kind 2 but for Scroll, logging viewpage as scroll.
                if (current !is ViewerPageTurningMethod.Scroll) {
                    fragment.updatePageTurnButtons(ViewerPageTurningMethod.Scroll)
                    fragment.viewerViewModel.epubSettingManager.setPageTurningMethod(
                        ViewerPageTurningMethod.Scroll)

                    //트래킹 추가 - 뷰어 디테일 설정 클릭시
                    fragment.getProperties(fragment.settingsViewModel.content).let {
                        it["viewpage"] = "scroll"
                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_viewer_detail_click",
                            it
                        )
                    }

                    fragment.animatePageTurnHint(ViewerPageTurningMethod.Scroll)
                }
            }
            4 -> {
                // Serializes the whole current EpubSetting to JSON into Pref.setting, then closes
                // the dialog.
                val settings: EpubSetting =
                    fragment.settingsViewModel.epubSettingManager.setting

                fragment.settingsViewModel.settingStore.let {
                    Pref.setting = settings.toJson()
                }

                fragment.dismiss()
            }
            else -> {
                val list = fragment.viewerViewModel.stateFlow.value
                // At most three saved settings are allowed. With three or more entries the limit
                // snackbar appears and nothing is added, so a size of 3 is refused while a size of
                // 2 goes on to the duplicate check.
                if (list.size >= 3) {
                    val isDarkMode = fragment.context?.isDarkMode() ?: false
                    val message = fragment.getString(R.string.my_settings_limit)
                    WelaaaSnackBar.make(message, fragment.binding!!.root.rootView).show(
                        when (isDarkMode) {
                            true -> Common.Mode.DarkMode
                            false -> Common.Mode.LightMode
                        }
                    )
                } else {
                    // An entry matches when its brightness and the origin form of its cssSetting
                    // both give the same Base64-encoded JSON as the live EpubSettingManager
                    // setting.
                    val curData: MyViewerSettingData? = list.filter {data ->
                        AppUtil.base64Encode(data.brightness.toJson()) == AppUtil.base64Encode(EpubSettingManager.getInstance().setting.brightness.copy().toJson())
                                &&
                                AppUtil.base64Encode(data.cssSetting.toOriginData().toJson()) == AppUtil.base64Encode(EpubSettingManager.getInstance().setting.cssSetting.toOriginData().toJson())
                    }.firstOrNull()

                    // If an entry already matches, nothing is added or logged. Otherwise a new
                    // enabled entry named with the epub_default_camel string is stored and a save
                    // event is logged.
                    if (curData == null) {
                        fragment.viewerViewModel.addLocalSetting(EpubSettingManager.getInstance().let { manager ->
                            MyViewerSettingData(
                                fragment.getString(R.string.epub_default_camel),
                                manager.setting.cssSetting,
                                isEnabled = true,
                                brightness = manager.setting.brightness
                            )
                        })
                        fragment.getProperties(fragment.settingsViewModel.content).let {
                            it["settings"] = "save"
                            TrackingLogic.logAnalyticsLogEvent(
                                "Viewer_mysettings_click",
                                it
                            )
                        }
                    }
                }
            }
        }
    }
}
