/*
 * Hides the same-time tooltip layout when its animation ends, if the fragment still has a binding;
 * start, cancel and repeat events do nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.animation.Animator
import android.view.View

class TooltipAnimatorListener(
    private val fragment: PdfMainFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment._binding?.layoutSameTimeTooltip?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
