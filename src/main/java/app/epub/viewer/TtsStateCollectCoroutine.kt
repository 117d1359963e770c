/*
 * Mirrors isTtsMode into the bottom bar, and drops any stale update when a newer value arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

suspend fun EpubViewerFragment.collectTtsState() {
    viewModel.isTtsMode.collectLatest {
        updateTtsBottomBar(it)
    }
}
