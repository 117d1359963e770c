package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

internal suspend fun EpubFragment.observeColorSet() {
	// Each new color set is pushed to all three selection boxes so they share one palette.
	epubViewerViewModel.settingManager.colorSet.collectLatest { colorSet ->
		val colorUiState = ViewerColorSetUiState.convertColorSetToColorUiState(colorSet)
		// Only colorUiState changes; the rest of each state is kept by copy.
		textSelectionSmallBox.update { state -> state.copy(colorUiState = colorUiState) }
		textSelectionLargeBox.update { state -> state.copy(colorUiState = colorUiState) }
		colorSelectionBox.update { state -> state.copy(colorUiState = colorUiState) }
	}
}
