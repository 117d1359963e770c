/*
 * Contents state entry that carries only a top margin, as a Float.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents

data class ViewerContentsEmptyUiState(
    val topMargin: Float
): ViewerContentsUiState
