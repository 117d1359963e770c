/*
 * Handles the next-book dialog: confirming takes the first entry of the view model's next-book
 * list, closes the hosting activity, logs an analytics event when online, and opens that book
 * after a short delay. Cancelling does nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.os.Handler
import android.os.Looper
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class NextBookDialogListener(
    private val fragment: PdfMainFragment,
) : TotalDialogUtil.DialogClickListener {
    override fun okClick() {
        // With an empty next-book list, confirming returns here and the viewer stays open.
        val nextBookInfo = fragment.pdfViewerViewModel.nextBookInfo.value.getOrNull(0) ?: return
        fragment.activity?.finish()

        if (!Utils.isOffLineMode()) {
            val property =
                TrackingLogic.getContentsProperties(fragment.pdfViewerViewModel.contentItem)
            property["next_series_title"] = nextBookInfo.title
            property["next_series_id"] = nextBookInfo.id
            property["next_series_code"] = nextBookInfo.code
            // The category code list is sent in its string form.
            property["next_series_category_id_list"] = nextBookInfo.category_codes.toString()

            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_next_series_popup",
                property
            )
        }

        // Open the next book once the current viewer has finished
        Handler(Looper.getMainLooper()).postDelayed({
            openNextBook(nextBookInfo)
        }, 100)
    }
    override fun cancelClick() {}

    /**
     * Looks up the current activity when the call runs, and opens the book by id as an ebook deep
     * link; if that activity is not a WelaaaBaseActivity, nothing opens.
     */
    private fun openNextBook(data: ContentData) {
        (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.parseDeepLink("ebook", data.id.toString())
    }
}
