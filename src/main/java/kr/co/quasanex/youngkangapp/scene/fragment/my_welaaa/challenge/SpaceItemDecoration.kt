/*
 * Adds a fixed top gap and reshapes the horizontal offsets of a grid with size columns. Each
 * item's column (adapter position modulo size) sets how far it moves from an even spread toward 24
 * dp outer edges.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class SpaceItemDecoration(
    private val size: Int
): RecyclerView.ItemDecoration() {
    private val originalBetweenMargin = (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(96F).times(size)) / (size)
    /**
     * Example with a width of 1000 px, 96 dp as 100 px, 24 dp as 20 px and size 5: original is
     * (1000-500)/5 = 100 and want is (1000-500-40)/4 = 115.
     */
    private val wantBetweenMargin = (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(96F).times(size) - DPIUtil.shared.dp2px(24F).times(2)) / (size-1)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = DPIUtil.shared.dp2px(16F).toInt()

        // A NO_POSITION child gives a negative column that matches no branch, so only the top gap
        // is set.
        val position = parent.getChildAdapterPosition(view) % size
        when(position) {
            0 -> {
                /**
                 * 맨 왼쪽 아이템의 경우 리스트와의 좌측 간격 24 만큼 추가.
                 * 해당 케이스에서 originalBetweenMargin 만큼의 마진을 right 에 있다.
                 */
                outRect.left += DPIUtil.shared.dp2px(24F).toInt()
                outRect.right -= originalBetweenMargin.toInt()
            }
            in 1 until size -> {
                // Continuing the example, column 2 gets left -= (200-230-20), which moves it 50 px
                // right, and right -= 200.
                outRect.left -= (originalBetweenMargin.toInt() * position - wantBetweenMargin.toInt() * position - DPIUtil.shared.dp2px(24F).toInt())
                outRect.right -= (originalBetweenMargin.toInt() * position)
            }
        }
    }
}
