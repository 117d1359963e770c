package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import kr.co.quasanex.youngkangapp.R
/**
 * Defaults give an enabled, unchecked circle with the plain viewer circle background; color sets
 * override only what differs.
 */
data class ViewerCircleUiState(
    val enabled: Boolean = true,
    val isChecked: Boolean = false,
    val drawableRes: Int = R.drawable.bg_viewer_circle,
)
