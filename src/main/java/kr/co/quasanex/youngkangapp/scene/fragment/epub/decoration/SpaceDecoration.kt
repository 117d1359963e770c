package kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Margins are given in dp and converted to pixels on every offset call; all default to 0, so an
 * unset edge gets no spacing. The padding* values are the first item's edges, marginBottom and
 * marginRight the last item's.
 */
class SpaceDecoration(
    private val paddingTop: Float = 0f,
    private val paddingLeft: Float = 0f,
    private val paddingRight: Float = 0f,
    private val marginBottom: Float = 0f,
    private val marginRight: Float = 0f,
    private val top: Float = 0f,
    private val bottom: Float = 0f,
    private val left: Float = 0f,
    private val right: Float = 0f,
    private val end: Float = 0f,
    private val topSelected: Float = 0f,
    private val bottomSelected: Float = 0f
): RecyclerView.ItemDecoration() {

    private fun isFirstItem(view: View, parent: RecyclerView): Boolean {
        return parent.getChildAdapterPosition(view) == 0
    }

    private fun isLastItem(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        // An empty adapter gives -1 here, which a removed view's NO_POSITION also matches.
        return parent.getChildAdapterPosition(view) == state.itemCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = DPIUtil.shared.dp2px(left).toInt()
        outRect.right = DPIUtil.shared.dp2px(right).toInt()
        outRect.top = DPIUtil.shared.dp2px(top).toInt()
        outRect.bottom = DPIUtil.shared.dp2px(bottom).toInt()
        // First-item values replace the general ones rather than adding to them, so a zero first
        // margin removes that edge's spacing.
        if (isFirstItem(view, parent)) {
            outRect.top = DPIUtil.shared.dp2px(paddingTop).toInt()
            outRect.left = DPIUtil.shared.dp2px(paddingLeft).toInt()
            outRect.right = DPIUtil.shared.dp2px(paddingRight).toInt()
        }
        // Checked after the first-item branch, so a single-item list takes its bottom and right
        // from the last-item values.
        if (isLastItem(view, parent, state)) {
            outRect.bottom = DPIUtil.shared.dp2px(marginBottom).toInt()
            outRect.right = DPIUtil.shared.dp2px(marginRight).toInt()
        }
        // The end spacing follows every item; a selected item gets extra top and bottom spacing.
        outRect.right += DPIUtil.shared.dp2px(end).toInt()
        if (view.isSelected) {
            outRect.top += DPIUtil.shared.dp2px(topSelected).toInt()
            outRect.bottom += DPIUtil.shared.dp2px(bottomSelected).toInt()
        }
    }
}
