/*
 * Handles the next-series dialog. On confirm it takes the first entry of the view model's
 * next-series list and finishes the current activity. It logs an analytics event unless the app is
 * offline, then opens that entry after a short delay. The other two callbacks do nothing.
 */
package app.epub.viewer

import android.os.Handler
import android.os.Looper
import app.dialog.DialogCallback
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class NextSeriesPopupListener(private val fragment: EpubViewerFragment) : DialogCallback {

    override fun okClick() {
        // An empty list returns here, so nothing is finished, logged or opened.
        val nextContent = fragment.viewModel.nextSeries.state.value.getOrNull(0) ?: return

        // 현재 콘텐츠 화면 끄기
        fragment.activity?.finish()

        // 트래킹
        if (!AppUtil.isOfflineMode()) {
            val contentsProperties =
                TrackingLogic.getContentsProperties(fragment.viewModel.contentData).apply {
                    put("next_series_title", nextContent.title)
                    put("next_series_id", nextContent.id)
                    put("next_series_code", nextContent.code)
                    // The category codes go in as their string form through the template.
                    put("next_series_category_id_list", "${nextContent.category_codes}")
                }
            TrackingLogic.logAnalyticsLogEvent("Viewer_next_series_popup", contentsProperties)
        }

        // 다음 화로 이동
        Handler(Looper.getMainLooper()).postDelayed(NextSeriesDelayedAction(nextContent, 0), 100)
    }

    override fun okClick(text: String) {}

    override fun cancelClick() {}
}
