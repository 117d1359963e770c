package app.badge

import kotlinx.coroutines.flow.collectLatest

/**
 * Every record state emission refreshes the badge count; the emitted value itself is ignored.
 */
suspend fun HighlightStateObserver(fragment: HighlightBookmarkFragment) {
    fragment.viewModel.recordStates.collectLatest { BadgeCountUpdate(fragment) }
}
