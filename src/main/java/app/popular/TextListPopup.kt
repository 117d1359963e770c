/*
 * Builds and positions a popup menu of text rows. populate fills the popup with one fixed-height
 * row per MenuEntry and records the widest entry and the summed height in dp. showAnchored uses
 * those totals to place the popup below the anchor, aligned to its right edge, or above it when it
 * would not fit. populate must run before showAnchored, since both totals start at 0.
 */
package app.popular

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.badge.ViewClickHandler
import epub.ui.EpubPopupWindow
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class TextListPopup(context: Context) {

    val popup = EpubPopupWindow(context)
    var maxWidth: Float = 0f
    var totalHeight: Float = 0f

    fun populate(list: List<MenuEntry>) {

        // maxOf throws on an empty list, so populate needs at least one entry.
        maxWidth = list.maxOf { it.width }
        // Each row counts as 30 dp plus its margins. For example, two entries with 4 dp top and
        // bottom margins total (30 + 8) × 2 = 76 dp.
        totalHeight = list.sumOf {
            val baseHeight = 30f
            (baseHeight + it.topMargin + it.bottomMargin).toDouble()

        }.toFloat()

        with(popup) {
            // Rows from an earlier populate call are removed first, so repeated calls do not
            // stack.
            binding.container.removeAllViews()
            list.forEach { entry ->
                val container = binding.container
                TextView(context).also { tv ->
                    tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = DPIUtil.shared.dp2px(entry.topMargin).toInt()
                        bottomMargin = DPIUtil.shared.dp2px(entry.bottomMargin).toInt()
                    }
                    tv.setWidth(DPIUtil.shared.dp2px(entry.width).toInt())
                    tv.setHeight(DPIUtil.shared.dp2px(30f).toInt())
                    tv.text = entry.text
                    tv.gravity = Gravity.CENTER
                    BindingUtils.setStyle(tv, R.style.epubMenuText)
                    tv.setIncludeFontPadding(false)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    tv.setTextColor(tv.context.getColor(R.color.alpha_black))
                    // Each row's tap goes to ViewClickHandler along with that row's entry.
                    tv.setOnClickListener(ViewClickHandler(entry, 23))
                    container.addView(tv)
                }
            }
        }
    }

    fun showAnchored(view: View) {
        val mLoc = IntArray(2)
        view.getLocationOnScreen(mLoc)
        // bottom is the anchor's bottom edge in screen pixels, and maxHeight is where the popup
        // would end if it were dropped below the anchor.
        val bottom = mLoc[1] + view.height
        val maxHeight = bottom + DPIUtil.shared.dp2px(totalHeight).toInt()
        // Negated as the x offset, this lines up the popup's right edge with the anchor's. For
        // example, a 360 px popup over a 100 px anchor shifts 260 px left.
        val width = (DPIUtil.shared.dp2px(maxWidth)).toInt() - view.width
        // Shift the popup up when it would run past the bottom of the screen.
        with(popup) {
            // When the popup would pass the screen bottom it is raised by its own height plus the
            // anchor's, placing it above the anchor instead.
            showAsDropDown(
                view,
                -width,
                -(if (DPIUtil.shared.heightPixels < maxHeight) DPIUtil.shared.dp2px(totalHeight).toInt() + view.height else 0)
            )
        }
    }

}
