/*
 * Bundles the minus and plus circle states with a seek bar background.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

data class EpubValueControllerUiState(
    val minusUiState: ViewerCircleUiState,
    val plusUiState: ViewerCircleUiState,
    val seekBarBackground: Int,
)
