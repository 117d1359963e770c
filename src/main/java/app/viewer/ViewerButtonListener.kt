/*
 * Dispatches viewer button clicks by the resId fixed at construction. Most branches act directly
 * on the fragment, its view model and the session. One value leaves the viewer and clears the
 * session, and one saves a capture and may log analytics. Any unmatched value shows a
 * finish-confirmation dialog whose result goes to BadgeDetailEvent.
 */
package app.viewer

import android.Manifest
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.CommonDialog
import app.viewer2.ViewerSettingFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import app.util.AppUtil
import app.playback.EpubSession
import app.ui.coroutine.launchCapture
import kotlinx.coroutines.launch

/**
 * 뷰어 화면 버튼 클릭 처리 (resId 값으로 동작 구분)
 */
class ViewerButtonListener(private val resId: Int, private val pdfViewerFragment: PdfViewerFragment) : View.OnClickListener{
    /**
     * Takes the same two arguments in swapped order, so either order builds an identical listener.
     */
    constructor(pdfViewerFragment: PdfViewerFragment, resId: Int) : this(resId, pdfViewerFragment)


    override fun onClick(v: View?) {
        when(resId){
            0 ->{
                pdfViewerFragment.requireActivity().finish()
            }
            1, 2 ->{
                // While the view model reports loading, the contents dialog is not shown and the
                // click does nothing.
                if (!pdfViewerFragment.viewModel.isLoading()){
                    val settingViewerFragment = ViewerSettingFragment()
                    pdfViewerFragment.logPlayerEvent("Viewer_chapter_click")
                    // It is shown on the child fragment manager, so the dialog belongs to this
                    // fragment.
                    settingViewerFragment.show(pdfViewerFragment.childFragmentManager,"dialog_pdf_contents")
                }
            }
            3, 4 ->{
                pdfViewerFragment.updateControlsVisibility()
            }
            5 ->{
                // finish only schedules the activity's end, so the session clear on the next line
                // still runs.
                pdfViewerFragment.requireActivity().finish()
                EpubSession.clear()
            }
            6 ->{
                var isPermission = false
                // Below API 33 the write-storage permission must pass checkPermissions. From API
                // 33 on, no check is made and the capture is treated as allowed.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    isPermission = pdfViewerFragment.checkPermissions(permissions, pdfViewerFragment.requireActivity())
                }else {
                    isPermission = true
                }

                if (isPermission) {
                    val isDarkMode = pdfViewerFragment.context?.isDarkMode() ?: false
                    // The capture runs in a coroutine tied to the view lifecycle, so the snack bar
                    // below appears without waiting for the capture to finish.
                    pdfViewerFragment.viewLifecycleOwner.lifecycleScope.launch {
                        launchCapture(pdfViewerFragment)
                    }
                    WelaaaSnackBar.make(R.string.snackbar_save_capture).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                    // Analytics for the capture are logged only when the app is not in offline
                    // mode.
                    if (!AppUtil.isOfflineMode()) {
                        var textIndex = 0
                        val count =
                            pdfViewerFragment.binding?.chapterText?.text?.trim()?.toString()
                        // The chapter text is trimmed and parsed as an integer. For example, " 12
                        // " gives 12, while missing, empty or non-numeric text gives 0.
                        textIndex = count?.toIntOrNull() ?: 0

                        val properties =
                            TrackingLogic.getContentsProperties(pdfViewerFragment.viewModel.contentItem)
                        properties["text_index"] = textIndex
                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_capture_button_click",
                            properties
                        )
                    }
                }

            }
            else ->{
                val isDarkMode = pdfViewerFragment.context?.isDarkMode() ?: false
                // This covers every resId not matched above.
                val dialog = CommonDialog(pdfViewerFragment.activity)
                dialog.showDetailedDialog(
                    mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                    title = pdfViewerFragment.getString(R.string.dialog_finish_title),
                    message = pdfViewerFragment.getString(R.string.dialog_finish_message),
                    btnOkTitle = pdfViewerFragment.getString(R.string.dialog_finish_positive),
                    btnCancelTitle = pdfViewerFragment.getString(R.string.dialog_cancel),
                    onDialogCallback = BadgeDetailEvent(pdfViewerFragment)
                )
                dialog.showDialog(false)
            }
        }
    }
}
