/*
 * Holds the display data for one picker entry: title, optional icon or background image, colors,
 * regular and bold typefaces, text size, selection state and optional book count.
 */
package app.picker

import android.graphics.Typeface
import android.graphics.drawable.Drawable

data class PickerItem(
    val title: String?,
    val icon: Drawable? = null,
    val iconOnTop: Boolean = true,
    val color: Int? = null,
    val overlayAlpha: Float = 0.5f,
    val typeface: Typeface,
    val typefaceBold: Typeface,
    val textColor: Int? = null,
    val textSize: Float = 20f,
    val backgroundImage: Drawable? = null,
    val isSelected: Boolean = false,
    val customData: Any? = null,

    val bookCount: Int?,
    val categoryCode: String? = null,
)
