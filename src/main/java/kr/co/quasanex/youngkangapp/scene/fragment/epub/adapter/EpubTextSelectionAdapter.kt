/*
 * Shows a popup for a text selection just below a given rectangle, with its place computed from
 * the screen size reported by DPIUtil. Both showTextSelectionPop and hide do their work inside
 * WelaaaScope.onHandlerDelay(0) and dismiss any open popup first. Each show builds a new
 * PopupWindow and stores it in popupWindow, so isShowing and hide only ever act on the latest one.
 * computeTextSelectionRect supplies the position: it puts the box under the rectangle, then shifts
 * it back when it runs past the screen's right or bottom edge.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope

class EpubTextSelectionAdapter {
    private var popupWindow = PopupWindow()

    private fun computeTextSelectionRect(
        width: Int,
        height: Int,
        marginBottom: Float,
        menuPoint: Rect,
    ): Rect {
        val screen = Rect(
            0,
            0,
            DPIUtil.shared.widthPixels,
            DPIUtil.shared.heightPixels
        )

        val box = Rect()
        // The box starts at the menu's left edge, never left of 0, and keeps the requested width
        // and height.
        box.left = menuPoint.left.coerceAtLeast(0)
        box.right = box.left + width
        // marginBottom is in dp and is converted to pixels, so the gap below the selection
        // rectangle scales with screen density.
        box.top = menuPoint.bottom + DPIUtil.shared.dp2px(marginBottom).toInt()
        box.bottom = box.top + height

        // Pull the box back inside the screen when it overflows
        if (!screen.contains(box)) {
            if (screen.left > box.left) {
                box.left = 0
                box.right = width
            }
            // For example, on a screen 1080 wide, a box with left 900 and width 300 ends at 1200,
            // so right becomes 1055 and left becomes 755.
            if (screen.right < box.right) {
                box.right = screen.right - 25
                box.left = box.right - width
            }
            // A box past the bottom edge is moved up so its bottom sits 200 px above the screen's
            // bottom edge, and it keeps its height.
            if (screen.bottom < box.bottom) {
                box.bottom = screen.bottom - 200
                box.top = box.bottom - height
            }
        }

        return box
    }

    fun hide() {
        WelaaaScope.onHandlerDelay(0) {
            if (popupWindow.isShowing) popupWindow.dismiss()
        }
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun showTextSelectionPop(
        parent: View,
        selectionBox: View,
        width: Int,
        height: Int,
        bottomMargin: Float,
        rect: Rect,
        onDismiss: () -> Unit = {},
    ) {
        WelaaaScope.onHandlerDelay(0) {
            if (popupWindow.isShowing) {
                // The old popup still holds the earlier caller's dismiss listener, so that
                // onDismiss runs here.
                popupWindow.dismiss()
            }

            val position = computeTextSelectionRect(
                width = width,
                height = height,
                marginBottom = bottomMargin,
                menuPoint = rect
            ) ?: return@onHandlerDelay

            // A new window wraps its content view. With clipping off it may draw past the window
            // edges, and focusable plus outside-touchable lets a touch outside it close it.
            popupWindow = PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            popupWindow.setClippingEnabled(false)
            popupWindow.setOutsideTouchable(true)
            popupWindow.setContentView(selectionBox)
            popupWindow.isFocusable = true
            popupWindow.setOnDismissListener {
                onDismiss.invoke()
            }
            // With NO_GRAVITY, position.left and position.top are pixel offsets from the top-left
            // of the window that holds parent.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, position.left, position.top)
        }
    }
}
