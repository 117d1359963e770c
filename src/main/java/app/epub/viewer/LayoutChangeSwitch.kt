/*
 * Reacts to a view's layout changes by caseIndex: repositions the EPUB tooltip through
 * LayoutBindAction, passes the WebView height in dp to the page script, or repositions the PDF
 * color bar and its icons.
 */
package app.epub.viewer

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
        when (caseIndex) {
            0 -> {
                // The dp value is truncated, so 16.9 dp still counts as 16 and selects the
                // left-side layout in LayoutBindAction.
                val px = DPIUtil.shared.px2dp(left.toFloat()).toInt()
                (target as EpubViewerFragment).runWithBinding(LayoutBindAction(px, 0))
            }
            1 -> {
                val fragment = target as ViewerFragment
                // A missing WebView yields 0, but then the script call below is skipped too.
                val px2dp = DPIUtil.shared.px2dp((fragment.webView?.height?.toFloat()) ?: 0f)
                fragment.webView?.evaluateJavascript("allocateClientHeight(\"$px2dp\")", null)
            }
            2 -> {
                val px = DPIUtil.shared.px2dp(left.toFloat()).toInt()
                val fragment = target as PdfViewerFragment
                fragment.binding?.let { tb ->
                    if (tb.colorBar?.visibility == View.VISIBLE) {
                        // Same rule as the EPUB tooltip: exactly 16 dp shows nextIcon and pins the
                        // bar left; any other value shows bookmarkIcon and pins it right.
                        if (px == 16)
                        {
                            tb.nextIcon?.visibility = View.VISIBLE
                            tb.bookmarkIcon?.visibility = View.GONE
                        }else
                        {
                            tb.nextIcon?.visibility = View.GONE
                            tb.bookmarkIcon?.visibility = View.VISIBLE
                        }
                        val cl = tb.colorBar?.layoutParams as ConstraintLayout.LayoutParams
                        cl.horizontalBias = if(px == 16) 0f else 1f
                        tb.colorBar?.layoutParams = cl
                    }
                }
            }
        }
    }
}
