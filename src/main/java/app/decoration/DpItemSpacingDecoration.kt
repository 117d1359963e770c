/*
 * Supplies per-item spacing for a RecyclerView and converts each dp value to pixels through
 * DPIUtil every time offsets are queried. Every item first gets the general left, right, top and
 * bottom spacing. The item at adapter position 0 then has its top, left and right replaced by the
 * first-item values. The item at the last position has its bottom and right replaced by the
 * last-item values.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class DpItemSpacingDecoration(
    val dpFirstTop: Float = 0f,
    val dpFirstLeft: Float = 0f,
    val dpFirstRight: Float = 0f,
    val dpLastBottom: Float = 0f,
    val dpLastRight: Float = 0f,
    val dpTop: Float = 0f,
    val dpBottom: Float = 0f,
    val dpLeft: Float = 0f,
    val dpRight: Float = 0f,
) : RecyclerView.ItemDecoration() {

    /**
     * Order matters: the first-item and last-item branches run after the general values and
     * overwrite them.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = DPIUtil.shared.dp2px(dpLeft).toInt()
        outRect.right = DPIUtil.shared.dp2px(dpRight).toInt()

        outRect.top = DPIUtil.shared.dp2px(dpTop).toInt()
        outRect.bottom = DPIUtil.shared.dp2px(dpBottom).toInt()

        val pos = parent.getChildAdapterPosition(view)
        if (pos == 0) {
            outRect.top = DPIUtil.shared.dp2px(dpFirstTop).toInt()

            outRect.left = DPIUtil.shared.dp2px(dpFirstLeft).toInt()
            outRect.right = DPIUtil.shared.dp2px(dpFirstRight).toInt()
        }
        // A one-item list passes both checks, so its right edge ends up with dpLastRight rather
        // than dpFirstRight.
        if (pos == state.itemCount - 1) {
            outRect.bottom = DPIUtil.shared.dp2px(dpLastBottom).toInt()
            outRect.right = DPIUtil.shared.dp2px(dpLastRight).toInt()
        }
    }

    /** Outer margins around the list ([topDp] above the first row, [bottomDp] below the last) and [spacingDp] between rows. */
    constructor(topDp: Float, leftDp: Float, rightDp: Float, bottomDp: Float, spacingDp: Float) : this(
        dpFirstTop = topDp, dpFirstLeft = leftDp, dpFirstRight = rightDp, dpLastBottom = bottomDp, dpLastRight = rightDp,
        dpTop = spacingDp, dpLeft = leftDp, dpRight = rightDp,
    )
}
