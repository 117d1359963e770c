/*
 * Handles the two buttons of a next-book dialog. OK takes the first entry of the view model's
 * nextBookInfo list and finishes the current activity. Unless the app is offline, it then logs an
 * analytics event with that entry's title, id, code and category codes. After 100 ms it opens the
 * entry as an ebook deep link. Cancel does nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.os.Handler
import android.os.Looper
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class NextBookDialogListener(private val fragment: EpubMainFragment) : TotalDialogUtil.DialogClickListener {
    override fun okClick() {
        // With an empty list, OK returns before finishing the activity or logging anything.
        val data = fragment.epubViewerViewModel.nextBookInfo.value.getOrNull(0) ?: return
            
        fragment.activity?.finish()
        if (!Utils.isOffLineMode()) {
            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_next_series_popup",
                TrackingLogic.getContentsProperties(fragment.epubViewerViewModel.contentItem).apply {
                    this["next_series_title"] = data.title
                    this["next_series_id"] = data.id
                    this["next_series_code"] = data.code
                    this["next_series_category_id_list"] = data.category_codes.toString()
                }
            )
        }
        // The current activity is read on the main looper 100 ms after finish was requested, and
        // the deep link opens only if that activity is a WelaaaBaseActivity.
        Handler(Looper.getMainLooper()).postDelayed({
            (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.apply {
                parseDeepLink("ebook", data.id.toString())
            }
        }, 100)
    }

    override fun cancelClick() {
        // Do nothing
    }
}
