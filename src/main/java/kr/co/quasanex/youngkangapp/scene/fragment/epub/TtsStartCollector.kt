/*
 * Passes each TTS start flag to the handler; a newer flag cancels an unfinished earlier run.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubFragment.ttsStartCollector() {
    epubViewerViewModel.isTTSStart.collectLatest { ttsStartHandler(it) }
}
