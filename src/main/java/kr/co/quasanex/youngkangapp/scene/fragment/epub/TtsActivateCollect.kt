package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

suspend fun EpubFragment.collectTtsActivate() {
    epubViewerViewModel.isTTSActivate.collectLatest { flag ->
        //TTS가 활성화 되어 있으면 이벤트를 받지 않는다
        webView?.setTTSActivate(flag)
        // While TTS is active, text selection and long clicks are turned off.
        webView?.setUserSelect(!flag)
        webView?.setLongClickable(!flag)
    }
}
