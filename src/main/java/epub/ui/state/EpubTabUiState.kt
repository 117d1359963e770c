package epub.ui.state

/**
 * 탭 하나의 UI 상태.
 */
data class EpubTabUiState(
    val isSelected: Boolean = false,
    val text: String = "",
    val count: String = "",
)
