/*
 * Holds a text and a thumbnail string as one contents state entry.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents

data class ViewerContentsDepthHeaderUiState(
    val text: String,
    val thumbnail: String
): ViewerContentsUiState
