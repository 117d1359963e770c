package app.epub.viewer

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo
import kotlinx.coroutines.flow.collectLatest

class DispatchedFlowLauncher(private val fragment: EpubViewerFragment2) {
    suspend fun launch() {
        // collectLatest cancels an unfinished handler when newer TTS info arrives.
        fragment.bookViewModel.ttsManager.ttsInfo.collectLatest(
            TtsBackgroundUpdater(fragment, null) as suspend (EpubTTSInfo) -> Unit
        )
    }
}
