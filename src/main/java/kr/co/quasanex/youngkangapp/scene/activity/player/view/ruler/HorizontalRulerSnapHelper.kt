/*
 * Picks the view a horizontal ruler list settles on when scrolling stops. With a
 * LinearLayoutManager, a completely visible first item becomes the snap target, or else a
 * completely visible last item. In every other case, and for any other layout manager,
 * LinearSnapHelper's default choice applies.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

/**
 * RecyclerView에서 아이템들이 자석처럼 움직일 수 있게 만들기 위한 SnapHelper<br />
 *
 * 첫번째 아이템 또는 마지막 아이템이 완전히 보이면 해당 아이템을 Snap 대상으로 사용.<br />
 * (그 외에는 기본 Snap 처리를 따름)
 */
internal class HorizontalRulerSnapHelper : LinearSnapHelper() {
    private fun isFirst(layoutManager: LinearLayoutManager): Boolean {
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }

    private fun isLast(layoutManager: LinearLayoutManager): Boolean {
        return layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
    }

    private fun needToDoSnap(layoutManager: LinearLayoutManager): Boolean {
        return layoutManager.findFirstCompletelyVisibleItemPosition() != 0 && layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager is LinearLayoutManager && needToDoSnap(layoutManager).not()) {
            return when {
                // Item 0 is checked before the last item, so when every item fits on screen at
                // once, the first item wins.
                isFirst(layoutManager) -> layoutManager.findViewByPosition(0)
                isLast(layoutManager) -> layoutManager.findViewByPosition(layoutManager.itemCount - 1)
                else -> super.findSnapView(layoutManager)
            }
        }
        return super.findSnapView(layoutManager)
    }
}
