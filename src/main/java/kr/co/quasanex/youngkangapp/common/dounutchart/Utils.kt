/*
 * Darkens a colour by scaling its HSV brightness to 80 percent, keeping hue and saturation.
 */
package kr.co.quasanex.youngkangapp.common.dounutchart

import android.graphics.Color

object Utils {
    fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.8f // value component
        return Color.HSVToColor(hsv)
    }
}
