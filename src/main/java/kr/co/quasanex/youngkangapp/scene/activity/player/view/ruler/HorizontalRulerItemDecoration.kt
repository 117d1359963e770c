package kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * RecyclerView의 첫번째 아이템에는 왼쪽 마진을, 마지막 아이템에는 오른쪽 마진을 적용하는 ItemDecoration.
 *
 * @property firstTopMargin RecyclerView의 첫번째 아이템의 왼쪽 마진(dp)
 * @property lastBottomMargin RecyclerView의 마지막 아이템의 오른쪽 마진(dp)
 */
internal class HorizontalRulerItemDecoration(
    private val firstTopMargin: Float,
    private val lastBottomMargin: Float,
) : RecyclerView.ItemDecoration() {
    private fun isFirst(view: View, parent: RecyclerView): Boolean {
        return parent.getChildAdapterPosition(view) == 0
    }

    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        // Uses state.itemCount, the count for the current layout pass, not the adapter's size.
        return parent.getChildAdapterPosition(view) == state.itemCount - 1
    }

    /**
     * The first item gets only the left offset and the last only the right; a single-item list
     * matches isFirst, so it gets no right offset. Margins are given in dp and converted to pixels
     * on every call.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            isFirst(view, parent) -> outRect.left = DPIUtil.shared.dp2px(firstTopMargin).toInt()
            isLast(view, parent, state) -> outRect.right = DPIUtil.shared.dp2px(lastBottomMargin).toInt()
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
