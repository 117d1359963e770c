/*
 * Sets the note list's sort order by typeId: 0 chooses "chapter" and any other id chooses "newer".
 * Both branches then reload the record count and log the same sort click event with the given
 * params, unless the app is offline.
 */
package app.epub.viewer

import android.view.View
import app.util.AppUtil
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class SortClickListener(
    private val host: NoteListFragment,
    private val params: HashMap<String, Any?>,
    private val typeId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (typeId) {
            0 -> {
                // The value is replaced whatever it was, so tapping the order already in use still
                // reloads and logs.
                host.viewModel.sortOrder.update { "chapter" }
                host.viewModel.loadRecordCount()
                if (!AppUtil.isOfflineMode()) {
                    TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_sort_click", params)
                }
            }
            else -> {
                host.viewModel.sortOrder.update { "newer" }
                host.viewModel.loadRecordCount()
                if (!AppUtil.isOfflineMode()) {
                    TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_sort_click", params)
                }
            }
        }
    }
}
