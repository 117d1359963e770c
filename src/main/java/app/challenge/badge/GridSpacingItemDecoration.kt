/*
 * Sets offsets for each item in a grid of spanCount columns: 16dp above every item, plus left and
 * right shifts per column worked out from the screen width, 96dp per item and 24dp edge padding.
 * For example, a screen 1080px wide at 3px per dp with 3 columns gives itemWidth 72 and
 * itemSpacing 36, so column 1 gets left 36 and right -72.
 */
package app.challenge.badge

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class GridSpacingItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val itemWidth: Float = (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(96f) * spanCount) / spanCount

    private val itemSpacing: Float = (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(96f) * spanCount - DPIUtil.shared.dp2px(24f)*2) / (spanCount-1)


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = DPIUtil.shared.dp2px(16f).toInt()

        // This is the column index, taken as the adapter position modulo spanCount.
        val position = parent.getChildAdapterPosition(view) % spanCount

        if (position == 0) { // left most item
            outRect.left += DPIUtil.shared.dp2px(24f).toInt() // start padding
            outRect.right -= itemWidth.toInt()
        } else if (position in 1 until spanCount) {
            outRect.left -= itemWidth.toInt() * position - itemSpacing.toInt() * position - DPIUtil.shared.dp2px(24f).toInt() // start padding
            outRect.right -= itemWidth.toInt() * position
        }
    }
}
