/*
 * Pairs a ColorSetBase state with an android.graphics.Rect for a color selection box.
 */
package epub.ui.state

import android.graphics.Rect
import theme.ColorSetBase

data class EpubColorSelectionBoxUiState(
    val state: ColorSetBase,
    val rect: Rect,
)
