package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState

/**
 * A null state leaves the view unchanged.
 */
fun ViewerCircleView.setUiState(state: ViewerCircleUiState?) {
    state?.let { setState(it) } ?: return
}
