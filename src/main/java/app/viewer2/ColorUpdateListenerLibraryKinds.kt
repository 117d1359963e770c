package app.viewer2

import android.animation.ValueAnimator
import androidx.media3.ui.DefaultTimeBar

/**
 * The kind of ColorUpdateListener whose body is media3 library code R8 merged into it: the
 * DefaultTimeBar scrubber's scale animation (kind 1), which media3's own DefaultTimeBar runs.
 */
class ColorUpdateListenerLibraryKinds(
    private val viewBinding: Any,
    private val position: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {

        when (position) {

            1 -> {

                (viewBinding as DefaultTimeBar).apply {

                    F = animator.animatedValue as Float

                    invalidate(
                        a
                    )

                }

            }

        }

    }

}
