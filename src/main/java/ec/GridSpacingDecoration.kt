/*
 * Adds gaps between grid items that follow a one-item header: horizontal spacing is split across
 * columns, and every row below the first gets a top gap.
 */
package ec

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spanCount: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position < 1) return  // -1일 경우 처리 안 함

        val adjustedPosition = position - 1  // 헤더 1개 제외
        val column = adjustedPosition % spanCount

        // With spanCount 2 and spacing 8, column 0 gets left 0 and right 4, and column 1 gets left
        // 4 and right 0.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        if (adjustedPosition >= spanCount) {
            outRect.top = spacing
        }
    }
}
