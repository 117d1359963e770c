package app.epub.viewer

import W1.q_2
import W1.r_2
import W1.v_2
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewer.PdfViewerFragment
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/** caseIndex에 따라 대상별 레이아웃 변경을 처리한다. */
class LayoutChangeSwitch(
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
        // Every branch casts target to a fixed type, so each caseIndex must be paired with a
        // matching target or the cast throws ClassCastException.
        when (caseIndex) {
            0 -> {
                // The left edge in dp acts as a position flag; 16 means the bar sits at the start
                // edge (see the 16 check in LayoutBindAction).
                val px = DPIUtil.shared.px2dp(left.toFloat()).toInt()
                (target as EpubViewerFragment).runWithBinding(LayoutBindAction(px, 0))
            }
            1 -> {
                val f2 = target as ViewerFragment
                // A missing webView falls back to 0f, so the script still runs with "0.0" only if
                // evaluateJavascript is reachable, which it is not when webView is null.
                val px2dp = DPIUtil.shared.px2dp((f2.webView?.height?.toFloat()) ?: 0f)
                f2.webView?.evaluateJavascript("allocateClientHeight(\"$px2dp\")", null)
            }
            2 -> {
                val px = DPIUtil.shared.px2dp(left.toFloat()).toInt()
                val f2 = target as PdfViewerFragment
                f2.binding?.let { tb ->
                    if (tb.colorBar?.visibility == View.VISIBLE) {
                        // px equal to 16 picks the start side: next icon shown and bias 0f; any
                        // other value picks the end side with bias 1f.
                        if (px == 16)
                        {
                            tb.nextIcon?.visibility = View.VISIBLE
                            tb.bookmarkIcon?.visibility = View.GONE
                        }else
                        {
                            tb.nextIcon?.visibility = View.GONE
                            tb.bookmarkIcon?.visibility = View.VISIBLE
                        }
                        // Reassigning layoutParams is what makes the new bias take effect;
                        // mutating alone does not request a layout.
                        val cl = tb.colorBar?.layoutParams as ConstraintLayout.LayoutParams
                        cl.horizontalBias = if(px == 16) 0f else 1f
                        tb.colorBar?.layoutParams = cl
                    }
                }
            }
            3 -> {
                val p3 = target as q_2
                // Only a size change matters; a pure move with equal width and height returns
                // early.
                val changed = (right - left) != (oldRight - oldLeft) ||
                    (bottom - top) != (oldBottom - oldTop)
                if (!changed) return
                val popup = p3.q
                if (!popup.isShowing) return
                p3.u()
                // The popup is re-anchored to the right: offset x is p3.width minus popup width
                // minus p3.r, and y places it above the anchor.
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
                // The needed width is the larger of content width without its padding and title
                // plus footer width together.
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
                // The flip runnable is posted only when the state actually changes, avoiding
                // repeated relayouts on every layout pass.
                if (helper.A != wouldFlip) {
                    helper.A = wouldFlip
                    v.post(r_2(helper, 1))
                }
                val widthChanged = (right - left) != (oldRight - oldLeft)
                // The width-only runnable runs only in the unflipped state, and it is posted after
                // any flip update queued above.
                if (!helper.A && widthChanged) {
                    v.post(r_2(helper, 2))
                }
            }
        }
    }
}
