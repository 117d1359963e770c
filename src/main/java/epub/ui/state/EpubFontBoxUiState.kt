/*
 * Holds the display state of one EPUB font option. It covers the font, selection and deletion
 * flags, a label, a background drawable and whether it is the default. It also has an editable
 * flag with its own background.
 */
package epub.ui.state

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont

@Immutable
data class EpubFontBoxUiState(
    val font: EpubFont,
    val isSelected: Boolean,
    val isDeleted: Boolean = false,

    val label: String,

    @DrawableRes
    val background: Int,

    val isDefault: Boolean,

    val editable: Boolean = false,

    @DrawableRes
    val editableBackground: Int = R.drawable.btn_round_gray_line,
)
