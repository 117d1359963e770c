/*
 * Infers whether the soft keyboard is showing by comparing the root view's height with the visible
 * window frame on every global layout pass. The listener is told only when that inferred state
 * changes.
 */
package kr.co.quasanex.youngkangapp.scene

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

class KeyboardLayoutListener internal constructor(
    private val parentView: View,
    private val listener: OnKeyboardVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val rect = Rect()
    private val defaultKeyboardHeightDP = 100
    /**
     * Threshold of 148 dp; a height gap at least this large counts as the keyboard being open.
     */
    private val EstimatedKeyboardDP = defaultKeyboardHeightDP + 48
    /**
     * Last reported state; starts as closed, so an initial closed layout produces no callback.
     */
    private var alreadyOpen = false

    override fun onGlobalLayout() {
        // Converts the dp threshold to pixels; at a density of 3.0 this gives 444 px.
        val estimatedKeyboardHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            EstimatedKeyboardDP.toFloat(),
            parentView.resources.displayMetrics
        ).toInt()
        var open = false
        parentView.getWindowVisibleDisplayFrame(rect)
        val rootView = parentView.rootView
        // A 2000 px root with a visible frame from top 0 to bottom 1400 gives 600 px, which is at
        // least 444, so the keyboard counts as open.
        val heightDiff = rootView.height - (rect.bottom - rect.top)
        if (heightDiff >= estimatedKeyboardHeight) {
            open = true
        }
        // Repeated layouts in the same state return here, which keeps the callback from firing on
        // every layout pass.
        if (open == alreadyOpen) {
            return
        } else {
            alreadyOpen = open
        }
        listener.onKeyboardVisibilityChanged(open)
    }
}
