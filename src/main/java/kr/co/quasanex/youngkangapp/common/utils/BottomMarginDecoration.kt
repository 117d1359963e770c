/*
 * Adds extra space below only the last item of a RecyclerView, converting the dp value to pixels
 * each time offsets are requested.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BottomMarginDecoration(private val bottomMargin: Float): RecyclerView.ItemDecoration() {
    private fun isLastItem(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        // Compares against the total item count, so with five items only position 4 matches.
        return parent.getChildAdapterPosition(view) == (state.itemCount - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLastItem(view, parent, state)) {
            outRect.bottom = DPIUtil.shared.dp2px(bottomMargin).toInt()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
