package epub.ui.state

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType

/**
 * Holds one bottom-info option's type, selection flag and divider visibility.
 */
data class BottomInfoUiState(
    val type: BottomInfoType,
    val isSelected: Boolean,
    val isVisibleDivider: Boolean,
)
