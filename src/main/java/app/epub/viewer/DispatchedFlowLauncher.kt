package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class DispatchedFlowLauncher(private val fragment: EpubViewerFragment2) {
    suspend fun launch() {
        // collectLatest cancels an unfinished handler when a newer analytics event arrives.
        fragment.bookViewModel.analyticsHolder.events.collectLatest(
            TtsBackgroundUpdater(fragment)
        )
    }
}
