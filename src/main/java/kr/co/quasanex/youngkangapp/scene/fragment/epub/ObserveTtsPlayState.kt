package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

/** TTS 재생 상태 관찰 + 재생 시 TTS 뷰 초기화. */
internal suspend fun EpubMainFragment.observeTtsPlayState() {
    epubViewerViewModel.ttsManager.playStateFlow.collectLatest { isTtsPlayed ->
        if (isTtsPlayed) {
            // The TTS view is initialized before the button changes, and only on play, never on
            // stop.
            initializeTTSView()
        }
        changeTTSPlayButton(isTtsPlayed)
    }
}
