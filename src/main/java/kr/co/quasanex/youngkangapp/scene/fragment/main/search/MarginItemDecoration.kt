/*
 * Sets per-item spacing in a RecyclerView from a SearchListType. Adapter position 0 gets header
 * insets, and every later item gets a bottom gap plus side margins chosen by its column, which
 * comes from the type's span count.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(private val type: SearchListType) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Views with no adapter position get no offsets set here.
        if (RecyclerView.NO_POSITION != parent.getChildAdapterPosition(view)) {

            // Position 0 is the header; the remaining items are laid out in a grid
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = type.headerLeft
                outRect.right = type.headerRight
                return
            }

            // The column index skips the header: in GRID (span 3), position 4 gives (4 - 1) % 3 =
            // 0, the first column.
            val index = (parent.getChildAdapterPosition(view) - 1) % type.spanCount
            outRect.bottom = type.marginBottom

            when (index) {
                0 -> {
                    outRect.left = type.marginLeft
                    outRect.right = type.marginInside
                }
                // With SINGLE (span 1) the index is always 0, so only the first branch runs, and
                // SINGLE_TABLET's second column takes marginLeft on its left side.
                type.spanCount - 1 -> {
                    outRect.left = if (type == SearchListType.SINGLE_TABLET) type.marginLeft else type.marginInside
                    outRect.right = type.marginRight
                }
                else -> {
                    outRect.left = type.marginInside
                    outRect.right = type.marginInside
                }
            }

        }
    }
}
