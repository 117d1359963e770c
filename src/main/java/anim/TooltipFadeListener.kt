package anim

import android.animation.ValueAnimator
import app.epub.viewer.EpubViewerFragment
import app.epub.viewer.ViewerAnimatorListener

/**
 * Frame callback of the reader's fades, picked by kind. Kind 2 is the same-time-play tooltip of
 * EpubViewerFragment: each frame sets the tooltip's alpha to the animated value and adds an end
 * listener to [animator] that hides the tooltip, as the reader's other layer does (so several end
 * listeners run when the fade ends; each only hides the same view).
 */
class TooltipFadeListener(
    private val kind: Int,
    private val target: Any,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(updated: ValueAnimator) {
        when (kind) {
            2 -> (target as EpubViewerFragment).withBinding { binding ->
                binding.linearLayoutSameTooltip.alpha = updated.animatedValue as Float
                animator.addListener(ViewerAnimatorListener(binding, 0))
            }
        }
    }
}
