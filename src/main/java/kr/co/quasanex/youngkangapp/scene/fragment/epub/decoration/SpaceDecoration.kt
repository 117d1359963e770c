package kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Margins are given in dp and converted to pixels on every offset call; all default to 0, so an
 * unset edge gets no spacing.
 */
class SpaceDecoration(
    private val firstTopMargin: Float = 0f,
    private val firstLeftMargin: Float = 0f,
    private val firstRightMargin: Float = 0f,
    private val lastBottomMargin: Float = 0f,
    private val lastRightMargin: Float = 0f,
    private val topMargin: Float = 0f,
    private val bottomMargin: Float = 0f,
    private val leftMargin: Float = 0f,
    private val rightMargin: Float = 0f
): RecyclerView.ItemDecoration() {

    private fun isFirstItem(view: View, parent: RecyclerView): Boolean {
        return parent.getChildAdapterPosition(view) == 0
    }

    private fun isLastItem(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        // An empty adapter gives -1 here, which a removed view's NO_POSITION also matches.
        return parent.getChildAdapterPosition(view) == state.itemCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = DPIUtil.shared.dp2px(leftMargin).toInt()
        outRect.right = DPIUtil.shared.dp2px(rightMargin).toInt()
        outRect.top = DPIUtil.shared.dp2px(topMargin).toInt()
        outRect.bottom = DPIUtil.shared.dp2px(bottomMargin).toInt()
        // First-item values replace the general ones rather than adding to them, so a zero first
        // margin removes that edge's spacing.
        if (isFirstItem(view, parent)) {
            outRect.top = DPIUtil.shared.dp2px(firstTopMargin).toInt()
            outRect.left = DPIUtil.shared.dp2px(firstLeftMargin).toInt()
            outRect.right = DPIUtil.shared.dp2px(firstRightMargin).toInt()
        }
        // Checked after the first-item branch, so a single-item list takes its bottom and right
        // from the last-item values.
        if (isLastItem(view, parent, state)) {
            outRect.bottom = DPIUtil.shared.dp2px(lastBottomMargin).toInt()
            outRect.right = DPIUtil.shared.dp2px(lastRightMargin).toInt()
        }
    }
}
