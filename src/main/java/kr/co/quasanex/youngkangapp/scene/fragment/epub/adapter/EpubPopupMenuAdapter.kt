/*
 * Wraps an EpubPopupWindow that lists menu items and places it beside an anchor view. setMenuItems
 * must run before show, because it rebuilds the window's item views. It also records the total
 * size that show uses to line the popup up with the anchor.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.content.Context
import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubPopupWindow

class EpubPopupMenuAdapter(private val context: Context) {
    private val window = EpubPopupWindow(context)

    /**
     * Menu size in dp as computed in setMenuItems; it is converted to pixels only in show.
     */
    private var _width: Float = 0F
    private var _height: Float = 0F

    private fun internalGetLocationOnScreen(view:View, loc: IntArray) = view.getLocationOnScreen(loc)
    private fun isOutOfScreenHeight(height: Int): Boolean = DPIUtil.shared.heightPixels < height

    fun dismiss() {
        if (isShowing()) {
            window.dismiss()
        }
    }

    fun isShowing(): Boolean = window.isShowing

    /**
     * Width is the widest item, and height is the sum of every item's height plus its top and
     * bottom margins. maxOf throws on an empty list.
     */
    fun setMenuItems(items: List<PopupMenuItem>) {
        _width = items.maxOf { it.width }
        _height = items.sumOf { (it.height + it.marginTop + it.marginBottom).toDouble() }.toFloat()
        window.clearAllMenuViews()
        items.forEach(window::addMenuItemView)
    }

    fun show(anchor: View) {
        val targetLoc = IntArray(2)
        internalGetLocationOnScreen(anchor, targetLoc)
        val bottom = targetLoc[1] + anchor.height
        // Shifting left by popup width minus anchor width lines up the right edges. For example, a
        // 240 px popup over an 80 px anchor moves 160 px left.
        val offsetX = DPIUtil.shared.dp2px(_width).toInt() - anchor.width
        // If the popup would run past the bottom of the screen, it is moved up by its height plus
        // the anchor height.
        val offsetY = if(isOutOfScreenHeight(DPIUtil.shared.dp2px(_height).toInt() + bottom)) {
            DPIUtil.shared.dp2px(_height).toInt() + anchor.height
        } else {0}
        window.showAsDropDown(anchor, -offsetX, -offsetY)
    }
}
