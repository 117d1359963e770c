/*
 * Shifts the horizontal offsets of the first and last item in each run of spanCount items, using
 * raw pixel values; items in between keep the default offsets.
 */
package app.curation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(val spanCount: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)

        // -1 is RecyclerView.NO_POSITION, returned for a view no longer tied to an adapter
        // position.
        if (position == -1) {
            return
        }

        // With spanCount 2, position 0 gives index 1 (left -6, right 12) and position 1 gives
        // index 0 (left 12, right -6). With spanCount 4, positions 1 and 2 give indexes 2 and 3
        // and are left unchanged.
        val index: Int = (position + 1) % spanCount

        if (index == 0) {
            // RIGHT ALIGNED

            outRect.left = 12
            outRect.right = -6
        } else if (index == 1) {
            // LEFT ALIGNED

            outRect.left = -6
            outRect.right = 12
        }
    }
}
