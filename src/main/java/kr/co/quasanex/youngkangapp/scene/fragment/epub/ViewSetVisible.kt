package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.View

/**
 * Shows or hides the view; with [animate] it fades (alpha to 1 or 0) and is set GONE only once
 * the fade-out ends, so a bar hidden by the reader slides out of sight instead of vanishing.
 */
internal fun View.setVisible(visible: Boolean, animate: Boolean) {
    animate().cancel()
    if (!animate) {
        alpha = 1.0f
        visibility = if (visible) View.VISIBLE else View.GONE
        return
    }
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0.0f
            visibility = View.VISIBLE
        }
        animate().alpha(1.0f).setDuration(200L).start()
    } else {
        if (visibility != View.VISIBLE) return
        animate().alpha(0.0f).setDuration(200L).withEndAction {
            visibility = View.GONE
            alpha = 1.0f
        }.start()
    }
}
