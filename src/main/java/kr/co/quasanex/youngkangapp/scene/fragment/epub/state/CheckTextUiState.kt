/*
 * Holds the display settings of a check-mark text row: selection, text, color resource ids for the
 * icon and for plain and selected text, padding, margins and text size. Spacing defaults to zero
 * and text size to 16.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import androidx.annotation.ColorRes

import kr.co.quasanex.youngkangapp.R
data class CheckTextUiState(
    val isSelected : Boolean = false,
    val text : String = "",
    @ColorRes val checkIconColor: Int = R.color.color_check_icon,
    @ColorRes val textColor: Int = R.color.color_check_text,
    @ColorRes val textSelectedColor: Int = R.color.color_check_text_selected,
    val contentPadding : Float = 0f,
    val marginTop : Float = 0f,
    val marginBottom : Float = 0f,
    val marginStart : Float = 0f,
    val marginEnd : Float = 0f,
    val iconMarginStart : Float = 0f,
    val goneMarginStart : Float = 0f,
    val textSize : Float = 16f
)
