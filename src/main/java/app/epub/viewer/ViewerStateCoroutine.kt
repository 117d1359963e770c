package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels handling of an older seek event when a newer one arrives.
 */
suspend fun EpubViewerFragment2.observeSeekEvents() {
    viewModel.seekEventsView.collectLatest(WebRtcResultCoroutine(this, null))
}
