package kr.co.quasanex.youngkangapp.scene.fragment.find

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid 간격 ItemDecoration
 * - 그리드 항목 간 가로 간격 (좌/우 분배)
 * - 세로 간격은 첫 행 제외 상단에만 적용
 * - 헤더 아이템은 제외
 *
 * @property spanCount 그리드 컬럼 수
 * @property spacing 간격 픽셀
 * @property headerCount 헤더 아이템 개수
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val headerCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        if (position < headerCount) return

        val gridPosition = position - headerCount
        val column = gridPosition % spanCount
        outRect.left = spacing * column / spanCount
        // Each cell's share is split so every inner gap equals spacing and the outer edges get
        // none. For example, with spacing 8 and spanCount 2, column 0 gets left 0, right 4, and
        // column 1 gets left 4, right 0.
        outRect.right = spacing - ((column + 1) * spacing / spanCount)

        if (gridPosition >= spanCount) {
            outRect.top = spacing
        }
    }
}
