/*
 * Each frame sets the settings dialog's first row to the animated height and fades it in
 * proportion, doing nothing while the dialog binding is null.
 */
package app.viewer2

import android.animation.ValueAnimator
import android.widget.LinearLayout
import app.databinding.SettingsBaseBinding

class PageAttrAnimationListener(
    private val viewerSettings: ViewerSettingsDialog,
    private val padding: Float,
    private val dpi: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {

        val value = it.animatedValue as Int

        val settingsBinding: SettingsBaseBinding = viewerSettings.binding as SettingsBaseBinding? ?: return

        // An Int divided by a Float gives a Float: with padding 10 and dpi 20 the divisor is 60,
        // so a height of 30 gives alpha 0.5.
        val alphaValue = value / ((padding + dpi) * 2)

        settingsBinding.firstRow.apply toggle@ {

            alpha = alphaValue

            val offsetValue = layoutParams as LinearLayout.LayoutParams
            offsetValue.height = value

            this@toggle.layoutParams = offsetValue
        }

    }

}
