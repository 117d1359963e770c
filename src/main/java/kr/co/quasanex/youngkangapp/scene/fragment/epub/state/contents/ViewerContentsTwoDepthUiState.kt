/*
 * Contents entry pairing a check-text state and href with children of the same type, so entries
 * can nest to any depth.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState

data class ViewerContentsTwoDepthUiState(
    val state: CheckTextUiState,
    val href: String,
    val children: List<ViewerContentsTwoDepthUiState>
): ViewerContentsUiState
