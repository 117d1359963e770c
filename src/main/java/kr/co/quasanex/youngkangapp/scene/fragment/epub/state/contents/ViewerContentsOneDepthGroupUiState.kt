/*
 * Wraps a list of one-depth entries into a single contents state entry.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents

data class ViewerContentsOneDepthGroupUiState(
    val children: List<ViewerContentsOneDepthUiState>
): ViewerContentsUiState
