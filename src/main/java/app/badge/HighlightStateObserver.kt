/*
 * Collects record counts from the fragment's view model, passing each latest value to
 * BadgeCountUpdate and cancelling unfinished handling when a newer one arrives.
 */
package app.badge

import epub.ui.state.EpubRecordCountUiState
import kotlinx.coroutines.flow.collectLatest

suspend fun HighlightStateObserver(fragment: HighlightBookmarkFragment) {
    fragment.viewModel.recordCountsState.collectLatest(BadgeCountUpdate(fragment, null) as suspend (EpubRecordCountUiState) -> Unit)
}
