/*
 * Pairs a check-text state with an href; it is not a contents entry itself, so it reaches that
 * list only inside a group.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState

data class ViewerContentsOneDepthUiState(
    val state: CheckTextUiState,
    val href: String
)
