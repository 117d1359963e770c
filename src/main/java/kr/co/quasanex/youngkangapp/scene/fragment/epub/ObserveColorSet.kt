/*
 * Collects the settings color set and reapplies it on every change: EpubFragment converts it to a
 * ViewerColorSetUiState for its selection boxes, and EpubMainFragment rebinds its views.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

internal suspend fun EpubFragment.observeColorSet() {
	epubViewerViewModel.settingManager.colorSet.collectLatest { colorSet ->
		val colorUiState = ViewerColorSetUiState.convertColorSetToColorUiState(colorSet)
		// All three boxes get the same state, so their colors always match.
		textSelectionSmallBox.update { state -> state.copy(state = colorUiState) }
		textSelectionLargeBox.update { state -> state.copy(state = colorUiState) }
		colorSelectionBox.update { state -> state.copy(state = colorUiState) }
	}
}

suspend fun EpubMainFragment.observeColorSet(scope: CoroutineScope) {
    // Rebinds the background first, then the play, audio and alert controls, then the status bar.
    epubViewerViewModel.settingManager.colorSet.collectLatest { colorSet ->
        bindBackgroundColor(colorSetUiState = ViewerColorSetUiState.convertColorSetToColorUiState(colorSet))
        bindPlayCircleView()
        bindAudioController()
        changeAlertButton(!haveRead, false)

        settingStatusBar()
    }
}
