/*
 * Saves a popular highlight into the user's own highlights when the book's total stays within the
 * limit; otherwise it sets the toggle to the given clicked value and shows a toast. A save first
 * disables the state on the main thread, then stores the highlight and sends an analytics event
 * with its position and text. Last, it reloads the shared record count and highlight list.
 */
package app.epub.viewer

import epub.ui.EpubHotHighlightChildRecordUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.epub.LIMIT_HIGHLIGHT_COUNT

private suspend fun HotHighlightFragment.popularHighlightSave(data: EpubHotHighlightChildRecordUiState, clicked: Boolean) {
        val str = data.content
        val epubHighlightCount = viewModel.getTotalHighlightsCountUseCase(viewModel.epubManager.bookId, Pref.welaaaUserId)
        // A count already equal to the limit is rejected, since one more would pass it.
        if(epubHighlightCount.plus(1) > LIMIT_HIGHLIGHT_COUNT) {
            withContext(Dispatchers.Main) {
                toggleState.value = clicked
                lightToast(requireContext(), R.string.viewer_over_highlight, isDarkMode = requireContext().isDarkMode(),)
            }
        } else {
            withContext(Dispatchers.Main) {
                disableState.value = true
            }
                viewModel.saveHighlight(bookId, data)
                val bookParams = getProperties(viewModel.getContentData())
                bookParams["text_index"] = data.percent
                // Text longer than 50 characters is cut to its first 50.
                bookParams["text"] = if (str.length.compareTo(50) > 0) str.substring(0, 50) else str
                TrackingLogic.logAnalyticsLogEvent("Viewer_notes_popular_highlight_save", bookParams)
                sharedViewModel?.loadRecordCount()
                // The list reloads with the shared model's current sort option and its joined
                // filter names.
                sharedViewModel?.loadHighlights(sharedViewModel!!.sortOption.value, sharedViewModel!!.joinFilterNames(sharedViewModel!!.selectedFilters.value))
        }
        
}
