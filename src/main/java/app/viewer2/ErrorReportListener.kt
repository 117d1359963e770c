/*
 * Handles taps on the error-report controls of the viewer settings dialog. Action 0 only closes
 * the dialog, and any other action opens a question form for the current content in a web popup.
 * When offline, it shows a snackbar and leaves the dialog open. When online, it logs an event,
 * builds the popup, pushes it on the hosting activity and then dismisses the dialog.
 */
package app.viewer2

import android.net.Uri
import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import app.util.AppUtil
import app.webview.PopupData

class ErrorReportListener(
    val fragment: ViewerSettingsDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.dismiss()
            else -> {
                if (AppUtil.isOfflineMode()) {
                    val message = fragment.getString(R.string.offline_toast_error)
                    WelaaaSnackBar.make(
                        message,
                        fragment.binding!!.root.rootView
                    ).show()
                } else {
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_contents_error_report_click",
                        fragment.getProperties(fragment.viewModel.getContentData())
                    )
                    val contentType = "eBook".lowercase()
                    val title = fragment.viewModel.getContentData().title
                    // A null context counts as light mode.
                    val darkMode = fragment.context?.isDarkMode() ?: false
                    // Dark mode uses bg_2 behind the page and text_primary2 for the back button.
                    // Light mode uses a transparent background and bg_2 for the back button.
                    val bgColorResId = when (darkMode) {
                        true -> R.color.bg_2
                        false -> android.R.color.transparent
                    }

                    val textColorResId = when (darkMode) {
                        true -> R.color.text_primary2
                        false -> R.color.bg_2
                    }
                    // The hosting activity must be a WelaaaBaseActivity, or this cast throws.
                    val activity = fragment.activity as WelaaaBaseActivity
                    val popup = PopupData()
                    popup.backgroundColorResId = bgColorResId
                    popup.backButtonColorResId = textColorResId
                    popup.setUrl(
                        Common.WEB_URL + "cs/qna?qnatype=15&show_tab=false&content_type=" + contentType +
                            "&content_title=" + Uri.encode(title)
                    )
                    popup.title = ""
                    activity.pushFragment(popup)
                    fragment.dismiss()
                }
            }
        }
    }
}
