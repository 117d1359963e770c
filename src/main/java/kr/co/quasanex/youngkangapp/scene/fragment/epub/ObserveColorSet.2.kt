package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

/**
 * Suspends for as long as the color set flow stays active; the scope parameter is not used, so
 * cancellation comes from the caller's coroutine.
 */
suspend fun EpubMainFragment.observeColorSet(scope: CoroutineScope) {
    epubViewerViewModel.settingManager.colorSet.collectLatest { colorSet ->
        bindBackgroundColor(viewerColorSetUiState = ViewerColorSetUiState.convertColorSetToColorUiState(colorSet))
        // collectLatest cancels this block if a newer color set arrives, so only the latest set
        // finishes rebinding.
        bindPlayCircleView()
        bindAudioController()
        changeAlertButton(!haveRead, false)

        settingStatusBar()
    }
}
