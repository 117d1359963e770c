/*
 * Refreshes highlights in two steps. When online, it replaces the stored highlights of the current
 * book and user with the server's list; in both modes it then has HighlightStateUpdater rebuild
 * the highlight state.
 */
package app.epub.annotation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlight
import app.util.AppUtil

suspend fun EpubAnnotationViewModel.refreshHighlights() {
    if (AppUtil.isOfflineMode()) {
        // Offline mode skips fetching and replacing, so the state is rebuilt without new data.
        viewModelScope.launch { HighlightStateUpdater(this@refreshHighlights).update() }
        return
    }

    coroutineScope {
        // A failed fetch resumes with an empty list, so after the delete nothing is stored for
        // this book.
        val startHighlightsAsync = async {
            fetchViewerHighlights()
        }
        deleteAllHighlightsUseCase(epubManager.bookId, userId = Pref.welaaaUserId)

        val highlights = startHighlightsAsync.await()
        insertHighlightsUseCase(highlights.map { it.toEpubHighlight() })
    }
    // launch returns at once, so refreshHighlights can finish before the state rebuild does.
    viewModelScope.launch { HighlightStateUpdater(this@refreshHighlights).update() }
}
