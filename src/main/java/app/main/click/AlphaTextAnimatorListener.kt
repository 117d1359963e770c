package app.main.click

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Ends OnboardingDialog's 150 ms fade-out of a text: swaps in the new text and fades it back in
 * over 150 ms. kind tells the dialog's text listeners apart; every kind does the same.
 */
class AlphaTextAnimatorListener(
    private val textView: TextView,
    @param:StringRes private val textRes: Int,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        textView.setText(textRes)
        // Clearing the listener keeps the fade-in's end from swapping the text again.
        textView.animate().alpha(1f).setDuration(150).setListener(null)
    }
}
