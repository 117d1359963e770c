/*
 * Dialog callback that acts on confirm only. It finishes the activity, logs an analytics event
 * unless the app is offline, and then opens the first entry of the view model's next-book list.
 * Cancel and the comment variant do nothing.
 */
package app.viewer

import android.os.Handler
import android.os.Looper
import app.dialog.DialogCallback
import app.epub.viewer.EbookOpenTask
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import app.util.AppUtil

class NextSeriesPopupListener(
    private val fragment: PdfViewerFragment
) : DialogCallback {

    override fun okClick() {
        // If the list is empty, nothing happens, not even finish().
        fragment.viewModel.nextBookInfo.value.getOrNull(0)?.let { contentData ->
            fragment.activity?.finish()

            if (!AppUtil.isOfflineMode()) {
                val paramInfo = TrackingLogic.getContentsProperties(fragment.viewModel.currentContent())
                paramInfo["next_series_title"] = contentData.title
                paramInfo["next_series_id"] = contentData.id
                paramInfo["next_series_code"] = contentData.code
                paramInfo["next_series_category_id_list"] = contentData.category_codes.toString()

                TrackingLogic.logAnalyticsLogEvent("Viewer_next_series_popup", paramInfo)
            }

            // The open task runs 100 ms later on the main looper, after finish() has been
            // requested.
            Handler(Looper.getMainLooper()).postDelayed(EbookOpenTask(contentData, 1), 100)
        }
    }

    override fun okClick(comment: String) {
    }

    override fun cancelClick() {
    }

}
