/*
 * Holds one tab's selected flag, label and count text, which default to unselected and empty.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

data class EpubTabUiState(
    val isSelected: Boolean = false,
    val text: String = "",
    val count: String = ""
)
