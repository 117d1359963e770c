/*
 * Describes a highlight chip: selection and enabled flags, texts, a highlight type defaulting to
 * Yellow, an icon drawable id, and on, off and over flags.
 */
package epub.ui.state

import androidx.annotation.DrawableRes
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

data class EpubChipUiState(
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val chipText: String = "",
    val highlightType: EpubHighlightType = EpubHighlightType.Yellow,
    @DrawableRes
    val chipIcon: Int = 0,
    val text: String = "",
    val isOn: Boolean = false,
    val isOff: Boolean = false,
    val isOver: Boolean = false,
) {
    companion object {
        /**
         * This returns a copy with only isSelected replaced. Callers outside this class need the
         * companion import to use it.
         */
        fun EpubChipUiState.withSelected(
            isSelected: Boolean
        ): EpubChipUiState {
            return this.copy(isSelected = isSelected)
        }
    }
}
