/*
 * Reacts to a watched view's new bounds in one of two ways, chosen by caseIndex, with target cast
 * to the type that case expects. Case 3 acts only on a real size change and only while target.q
 * reports isShowing; it calls target.u() and then repositions that object against the view. Every
 * other caseIndex compares the room inside helper.a with the room its parts need and records the
 * result in helper.A. It posts r_2 tasks to the view's queue instead of running them inside the
 * layout pass.
 */
package app.epub.viewer

import W1.q_2
import W1.r_2
import W1.v_2
import android.view.View
import android.view.ViewGroup

/**
 * The library kinds of LayoutChangeSwitch (media3's player-control view and its settings pop-up
 * re-laying themselves out), moved out: media3 runs its own copies.
 */
class LayoutChangeSwitchLibraryKinds(
    val target: Any,
    val caseIndex: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (caseIndex) {
            3 -> {
                val p3 = target as q_2
                // Only width or height changes count. A pure move, such as left 0→10 with right
                // 100→110, keeps the width at 100 and returns early.
                val changed = (right - left) != (oldRight - oldLeft) ||
                    (bottom - top) != (oldBottom - oldTop)
                if (!changed) return
                val popup = p3.q
                if (!popup.isShowing) return
                p3.u()
                // With a target width of 300, a popup width of 200 and r of 8, x is 92; y is the
                // negative popup height minus 8.
                popup.update(v, p3.width - popup.width - p3.r, -popup.height - p3.r, -1, -1)
            }
            else -> {
                val helper = target as v_2
                val c = helper.a
                val availW = c.width - c.paddingLeft - c.paddingRight
                val availH = c.height - c.paddingBottom - c.paddingTop
                val content = helper.c
                val contentW = v_2.c(content)
                val contentPad = if (content != null) {
                    content.paddingLeft + content.paddingRight
                } else {
                    0
                }
                val extra = contentW - contentPad

                val contentH = if (content != null) {
                    content.height + ((content.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0)
                } else {
                    0
                }
                val contentPadH = if (content != null) {
                    content.paddingTop + content.paddingBottom
                } else {
                    0
                }
                val extraH = contentH - contentPadH
                val titleW = v_2.c(helper.i)
                val footerW = v_2.c(helper.k)
                val maxW = maxOf(extra, titleW + footerW)

                val arrow = helper.d
                val arrowH = if (arrow != null) {
                    arrow.height + ((arrow.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.topMargin + it.bottomMargin
                    } ?: 0)
                } else {
                    0
                }
                // 공간이 부족하면 true가 된다.
                val wouldFlip = !(availW > maxW && availH > 2 * arrowH + extraH)
                // The flag is false only when both checks pass: availW must exceed maxW, and
                // availH must exceed 2*arrowH+extraH. With availH 500, arrowH 20 and extraH 470
                // the needed height is 510, so the flag is true. A task is posted only when the
                // flag changes, so repeated layouts with the same result post nothing.
                if (helper.A != wouldFlip) {
                    helper.A = wouldFlip
                    v.post(r_2(helper, 1))
                }
                val widthChanged = (right - left) != (oldRight - oldLeft)
                // The kind-2 task is posted on a width change only while the flag is false.
                if (!helper.A && widthChanged) {
                    v.post(r_2(helper, 2))
                }
            }
        }
    }
}
