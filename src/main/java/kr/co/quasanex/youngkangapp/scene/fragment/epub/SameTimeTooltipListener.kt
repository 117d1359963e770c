/*
 * Reacts only to the end of the tooltip animation, when it hides the tooltip layout. The other
 * callbacks are empty.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.animation.Animator
import android.view.View
import app.databinding.EpubViewerBinding2 as EpubMainBinding

/**
 * Hides the same-time tooltip once its animation ends
 */
class SameTimeTooltipListener(private val binding: EpubMainBinding) : Animator.AnimatorListener {

    /**
     * Animator also calls this after onAnimationCancel, so a cancelled animation still hides the
     * tooltip.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding.linearLayoutSameTooltip.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) { }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationRepeat(animation: Animator) { }

}
