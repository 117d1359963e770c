/*
 * Describes a selectable check-and-text row for Compose. It holds a selection flag, a label, color
 * resource ids for the icon and text states, and float margins, padding and text size. Every field
 * has a default.
 */
package epub.ui.state

import androidx.annotation.ColorRes
import androidx.compose.runtime.Immutable
import kr.co.quasanex.youngkangapp.R

@Immutable
data class CheckTextUiState(
    val isSelected: Boolean = false,
    val text: String = "",
    @ColorRes
    val checkIconColor: Int = R.color.main_color,
    @ColorRes
    val textColor: Int = R.color.dark_gray,
    @ColorRes
    val textSelectedColor: Int = R.color.dark_black,
    val contentPadding: Float = 0f,

    val marginTop: Float = 0f,
    val marginBottom: Float = 0f,
    val marginStart: Float = 0f,
    val marginEnd: Float = 0f,

    val iconMarginStart: Float = 0f,
    val goneMarginStart: Float = 0f,

    val textSize: Float = 16f,
) {
    companion object {
        /**
         * Because this extension is declared in the companion, callers outside the class must
         * import it from the companion. It returns a copy with only isSelected changed.
         */
        fun CheckTextUiState.withSelected(isSelected: Boolean): CheckTextUiState {
            return this.copy(isSelected = isSelected)
        }
    }
}
