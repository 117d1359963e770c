/*
 * Drives one view property per animation frame, with position choosing how the untyped viewBinding
 * is cast and what receives the animated Int. Position 0 sets the height of the settings dialog's
 * page-attribute row, 2 hands the frame to PieGradientGraph, 3 passes the value to a callback, and
 * 1 or any other value sets a ConstraintLayout's top margin.
 */
package app.viewer2

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SettingsBinding5 as SettingsBaseBinding
import kr.co.quasanex.youngkangapp.common.dounutchart.PieGradientGraph

class ColorUpdateListener(
    private val viewBinding: Any,
    private val position: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {

        when (position) {

            0 -> {

                val value = animator.animatedValue as Int

                ((viewBinding as ViewerSettingsDialog).binding as SettingsBaseBinding?)?.run {
                    val barraCarga = linearLayoutPageAttr
                    val params = barraCarga.layoutParams as LinearLayout.LayoutParams
                    params.height = value
                    // Assigning the params back through the setter makes the view request a new
                    // layout, which changing the height field alone would not do.
                    barraCarga.layoutParams = params
                }
            }

            2 -> PieGradientGraph.updateSweepAngle(viewBinding as PieGradientGraph, animator)

            3 -> {

                val additional = animator.animatedValue as Int
                (viewBinding as (Int) -> Unit).invoke(additional)

            }

            else -> {

                val layout = viewBinding as ConstraintLayout
                val progress = animator.animatedValue as Int
                val params = layout.layoutParams as FrameLayout.LayoutParams
                params.topMargin = progress
                layout.layoutParams = params

            }

        }

    }

}
