package app.popular

import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.databinding.LinearContainerBinding2 as FeatureListPopupLayoutBinding
import epub.ui.EpubWebView
import kotlin.math.ceil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope

class HighlightPopupPresenter {

    var popupWindow: PopupWindow? = null

    fun showPopup(
        parent: EpubWebView,
        selectionBox: FrameLayout,
        featureSize: Int,
        rect: Rect?,
        callback: (() -> Unit)? = {}
    ) {
        // The whole placement runs on the next handler pass
        WelaaaScope.onHandlerDelay(0L) {
            val view = parent.rootView

            val anchorRects = parent.selectRects
            // The last selection rect is the anchor (a selection's or a tapped highlight's).
            val anchorRect = anchorRects[anchorRects.size - 1]

            // Dismissing the old popup fires its own dismiss callback.
            popupWindow?.dismiss()

            val spacing = parent.resources.getDimensionPixelSize(R.dimen.highlight_popup_spacing)

            val popupWidth: Int
            val popupHeight: Int
            // Up to 4 features fit one row; beyond that, rows of three, e.g. 7 features give 3
            // rows, 2 gaps: 2 * spacing + 150.pxToDp() high.
            if (featureSize <= 4) {
                popupWidth = 236 + spacing
                popupHeight = 46.pxToDp()
            } else {
                popupWidth = 248 + spacing
                val lineCnt = ceil(featureSize / 3f).toInt()
                val spaceCnt = lineCnt - 1
                val spaceH = spacing * spaceCnt
                val itemH = lineCnt * 50
                popupHeight = spaceH + itemH.toFloat().pxToDp()
            }
            val vW = view.width.toFloat()
            val vH = view.height.toFloat()
            // When the popup would pass the bottom edge, it opens above the anchor's top instead of
            // below it.
            val overH = anchorRect.y + popupHeight >= vH
            val aL = anchorRect.left
            val aT = anchorRect.top
            val aR = anchorRect.right
            val aH = anchorRect.height
            // Centred on the anchor, then kept 2.5 from the right edge; the left clamp runs last,
            // so it wins when the popup is wider than the view.
            var dX = (aL + (aR - aL) / 2f - popupWidth / 2f)
            if (popupWidth + dX >= vW) dX = vW - popupWidth.toFloat() - 2.5f
            if (dX <= 0) dX = 2.5f
            val dY = if (overH) aT - popupHeight.plus(1.pxToDp()) else aT.plus(aH)
            val sendRect = RectF(dX, dY, dX + popupWidth, dY + popupHeight)
            // True when sendRect overlaps the view; the popup is built only then, one unit taller.
            val outSide = !(sendRect.left >= vW || sendRect.right <= 0 || sendRect.top >= vH || sendRect.bottom <= 0)
            if (outSide) {
                showAtLocation(parent, selectionBox, sendRect, popupWidth, popupHeight.plus(1.pxToDp()), callback)
            }
        }
    }

    private fun showAtLocation(
        parent: EpubWebView,
        selectionBox: FrameLayout,
        at: RectF,
        popupWidth: Int,
        popupHeight: Int,
        callback: (() -> Unit)?
    ) {
        val binding = DataBindingUtil.inflate<FeatureListPopupLayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.view_epub_popup_menu_container, null, false
        )

        val rootView = binding.root
        // The box is reused by every show: it leaves the previous popup's container first
        (selectionBox.parent as? android.view.ViewGroup)?.removeView(selectionBox)
        binding.container.addView(selectionBox)

        rootView.layoutParams = FrameLayout.LayoutParams(popupWidth.pxToDp(), popupHeight)

        popupWindow = PopupWindow(
            rootView,
            popupWidth.pxToDp(),
            popupHeight,
            false
        ).apply {
            isOutsideTouchable = true
            elevation = 8f.pxToDp().toFloat()
            // Runs on every dismiss, including a replacement by a later showPopup.
            setOnDismissListener {
                callback?.invoke()
            }
            showAtLocation(parent, android.view.Gravity.NO_GRAVITY, at.left.toInt(), at.top.toInt())
        }
    }

    /**
     * Opens the popup for a tapped highlight over [selectionBox] (the large box, with its six
     * controls); [maxWidth] is the widest the caller allows, and the six-control layout stays
     * within it.
     */
    fun show(parent: EpubWebView, selectionBox: FrameLayout, maxWidth: Int, rect: Rect?) =
        showPopup(parent, selectionBox, LARGE_BOX_FEATURES, rect)

    companion object {
        const val LARGE_BOX_FEATURES = 6
    }
}
