/*
 * Kotlin extensions for WelaaaCircleProgressBar that set its maxAngle, its two colors and both
 * stroke widths. @JvmStatic lets Java call them as static methods that take the bar as the first
 * argument.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.graphics.Color

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

object CircleProgressUtil {

    @JvmStatic
    fun WelaaaCircleProgressBar.settingAngle(angle: Int) {
        this.maxAngle = angle
        invalidate()
    }

    @JvmStatic
    fun WelaaaCircleProgressBar.settingOption(circleBackground: String? = null, progressBackground: String? = null) {
        // A null color falls back to opaque white. Color.parseColor throws on text it cannot
        // parse, and unlike the other two functions this one does not call invalidate.
        this.circleBackground = Color.parseColor(circleBackground ?: "#ffffffff")
        this.progressBackground = Color.parseColor(progressBackground ?: "#ffffffff")
    }

    @JvmStatic
    fun WelaaaCircleProgressBar.settingWidth(thicknessWidth: Int?) {
        this.backgroundWidth = DPIUtil.shared.dp2px(thicknessWidth?.toFloat() ?: 3f)
        this.progressWidth = DPIUtil.shared.dp2px(thicknessWidth?.toFloat() ?: 3f)

        invalidate()
    }
}
