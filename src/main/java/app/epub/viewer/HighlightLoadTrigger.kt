/*
 * Reloads the popular-highlight list each time the selected sort order changes. For each sort
 * value it first updates the count selection on the main thread. Then, unless the app is offline,
 * it clears the shown highlights and requests the book's list, with HighlightListResult handling
 * the reply.
 */
package app.epub.viewer

import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.connection.request.epub.APIRecordFamousHighlight
import app.util.AppUtil
import app.epub.annotation.HighlightListResult

class HighlightLoadTrigger(private val owner: EpubHotHighlightListFragment) {
    suspend fun invoke() {
        // collectLatest cancels work for an older sort value once a newer one arrives.
        owner.viewModel.sortByState.collectLatest { sortBy ->
            withContext(Dispatchers.Main) { CountSelectionUpdater(owner, sortBy).invoke() }
            // A null bookId or offline mode skips both the clearing and the request.
            owner.bookId.takeIf { !AppUtil.isOfflineMode() }?.let { bookId ->
                owner.viewModel.highlightsFlow.update { emptyList() }
                APIRecordFamousHighlight.Request().send(
                    owner.viewModel,
                    bookId,
                    "",
                    sortBy,
                    HighlightListResult(owner.viewModel, owner.autoStart),
                )
            }
        }
    }
}
