/*
 * Holds the viewer bottom menu's state: a View visibility constant for each of five entries, all
 * VISIBLE by default, plus a color set that defaults to White.
 */
package kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view

import android.view.View
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White

data class ViewerBottomMenuLayoutUiState(
    val listenVisible: Int = View.VISIBLE,
    val recordVisible: Int = View.VISIBLE,
    val reviewVisible: Int = View.VISIBLE,
    val lookSettingVisible: Int = View.VISIBLE,
    val viewerSettingVisible: Int = View.VISIBLE,
    val colorSetUiState: ViewerColorSetUiState = White,
)
