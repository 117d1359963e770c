/*
 * Sets the note list's sort order from the action code: 0 picks "chapter" and any other value
 * picks "newer". Either way, the record count is reloaded and the same click event is logged with
 * the properties given at construction.
 */
package app.epub.viewer

import android.view.View
import app.epub.viewer.NoteListFragment as NotesFragment
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class NoteSortClickListener(private val fragment: NotesFragment, private val properties: HashMap<String, Any>, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.viewModel.sortOrder.value = "chapter"
                fragment.viewModel.loadRecordCount()
                TrackingLogic.logAnalyticsLogEvent(
                    "Viewer_notes_detail_sort_click",
                    properties
                )
            }

            else -> {
                // Both branches log the same event name and properties, so the log itself does not
                // show which order was chosen.
                fragment.viewModel.sortOrder.value = "newer"
                fragment.viewModel.loadRecordCount()
                TrackingLogic.logAnalyticsLogEvent(
                    "Viewer_notes_detail_sort_click",
                    properties
                )
            }
        }
    }
}
