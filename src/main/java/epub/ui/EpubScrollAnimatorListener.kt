/*
 * Sets an EpubWebView's scrollY or scrollX to each animated value of a ValueAnimator, which must
 * yield Int values or the cast throws.
 */
package epub.ui

import android.animation.ValueAnimator

// type 0 scrolls vertically, any other value horizontally
class EpubScrollAnimatorListener(private val view: EpubWebView, private val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        if (type == 0) {
            view.scrollY = value
        } else {
            view.scrollX = value
        }
    }
}
