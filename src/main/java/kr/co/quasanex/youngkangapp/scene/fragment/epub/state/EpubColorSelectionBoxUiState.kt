/*
 * Pairs a viewer colour set's UI state with a screen rectangle, which defaults to an empty Rect.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import android.graphics.Rect

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

data class EpubColorSelectionBoxUiState(
    val state: ViewerColorSetUiState,
    val rect: Rect = Rect(),
)
