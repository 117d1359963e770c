/*
 * Slides the speed container by setting its top margin from the animator's fraction, scaled by the
 * container's own height. The expanding flag sets the direction.
 */
package app.player2

import android.animation.ValueAnimator
import android.widget.FrameLayout
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout

class SpeedAnimatorListener(
    val expanding: Boolean,
    val layoutParams: FrameLayout.LayoutParams,
    val speedLayout: PlaySpeedLayout
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val params = layoutParams
        if (expanding) {
            // The cast requires a float-valued animator; any other value type throws
            // ClassCastException.
            val animatedValue = valueAnimator.animatedValue as Float
            // With height 400 and fraction 0.25, expanding gives a margin of 300, shrinking to 0
            // at 1. Collapsing gives 100, growing to the full height.
            val height = params.height.toFloat() * (1.0f - animatedValue)
            params.topMargin = height.toInt()
            // Reassigning the params makes the container apply the new margin.
            speedLayout.binding.relativeContainer.layoutParams = params
        } else {
            val animatedValue = valueAnimator.animatedValue as Float
            val height = params.height.toFloat() * animatedValue
            params.topMargin = height.toInt()
            speedLayout.binding.relativeContainer.layoutParams = params
        }
    }
}
