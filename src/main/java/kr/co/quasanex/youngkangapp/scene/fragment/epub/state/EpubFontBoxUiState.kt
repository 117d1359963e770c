/*
 * Describes one font option box: the font, its label, selected, deleted and default flags, and two
 * drawable backgrounds, one named for the editable case. Unless told otherwise, a box starts
 * selected, not deleted, not default and not editable.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import androidx.annotation.DrawableRes
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont

data class EpubFontBoxUiState(
    val font: EpubFont,
    val isSelected: Boolean = true,
    val isDeleted: Boolean = false,
    val label: String,
    @DrawableRes val background: Int = R.drawable.bg_font_box,
    val isDefault: Boolean = false,
    val editable: Boolean = false,
    @DrawableRes val editableBackground: Int = R.drawable.bg_font_box_editable,
)
