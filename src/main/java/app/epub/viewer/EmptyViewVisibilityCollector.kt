/*
 * Shows the empty-list layout only when the received highlight count is zero, and hides it for any
 * other count.
 */
package app.epub.viewer

import android.view.View
import epub.ui.state.EpubRecordCountUiState

class EmptyViewVisibilityCollector(private val viewer: NoteListFragment) {
    suspend fun emit(value: EpubRecordCountUiState) {
        viewer.binding.constraintLayoutEmpty.visibility =
            if (value.highlightCount == 0) View.VISIBLE else View.GONE
    }
}
