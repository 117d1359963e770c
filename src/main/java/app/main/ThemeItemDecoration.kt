/*
 * Adds grid spacing around the theme items of one CategoryAdapter2 and gives its title and footer
 * rows no offsets. The column index comes from the item position and the span count. Outer columns
 * keep 20dp at the screen edge, and neighbouring items together leave 8dp between them. Each item
 * also gets half the margin at top and bottom.
 */
package app.main

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class ThemeItemDecoration(private val adapter: CategoryAdapter2) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val viewHolder = parent.getChildViewHolder(view)
        // Only views bound by this adapter are changed, so rows from other adapters in the same
        // RecyclerView keep their own spacing.
        if (viewHolder.bindingAdapter == adapter) {
            val position = viewHolder.bindingAdapterPosition
            // The first item is the title and the last one the footer; neither gets offsets.
            if (position == RecyclerView.NO_POSITION || position <= 0 || position >= adapter.itemCount - 1) {
                return
            }

            val layoutManager = parent.layoutManager
            val lm = layoutManager as? GridLayoutManager
            // A layout manager other than GridLayoutManager is treated as two columns.
            val countSpanOfRow = lm?.spanCount ?: 2
            // Removing the title makes the first theme item column 0.
            val validPosition = position - 1

            val padding = DPIUtil.shared.dp2px(20F).toInt()
            val margin = DPIUtil.shared.dp2px(8F).toInt()
            val paddingMargin = padding * 2 - margin

            // Outer columns keep the full padding at the screen edge, the rest is shared between columns.
            outRect.left = padding - (validPosition % countSpanOfRow * paddingMargin / countSpanOfRow)
            // With 2 columns, paddingMargin is 40 - 8 = 32dp. Column 0 gets left 20 and right 20 -
            // 16 = 4. Column 1 gets left 4 and right 20. The two facing edges add up to the 8dp
            // margin.
            outRect.right = padding - ((countSpanOfRow - 1 - validPosition % countSpanOfRow) * paddingMargin / countSpanOfRow)

            // Each item gets 4dp above and below, so rows end up 8dp apart.
            val vertical = margin / 2
            outRect.top = vertical
            outRect.bottom = vertical
        }
    }
}
