package kr.co.quasanex.youngkangapp.common.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Shows one [WelaaaTooltip] at a time above an anchor view, for a given time. Added to a lifecycle,
 * it takes the tooltip down when the owner is destroyed.
 */
class WelaaaTooltipAdapter : DefaultLifecycleObserver {

    /** Where the tooltip stands: above the anchor, aligned to its left edge or centred on it. */
    enum class Gravity { TOP_LEFT, TOP_CENTER }

    private var popupWindow: PopupWindow? = null
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    /**
     * Shows [tooltip] above [anchor], moved by the offsets (dp; y moves it further up), and takes
     * it down after [duration] ms.
     */
    fun show(tooltip: WelaaaTooltip, anchor: View, gravity: Gravity, xOffsetDp: Float, yOffsetDp: Float, duration: Long) {
        dismiss()
        tooltip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val xOffset = DPIUtil.shared.dp2px(xOffsetDp).toInt()
        val yOffset = DPIUtil.shared.dp2px(yOffsetDp).toInt()
        val x = when (gravity) {
            Gravity.TOP_LEFT -> xOffset
            Gravity.TOP_CENTER -> (anchor.width - tooltip.measuredWidth) / 2 + xOffset
        }
        // showAsDropDown places the window below the anchor; it is moved up over the anchor.
        val y = -(anchor.height + tooltip.measuredHeight + yOffset)
        popupWindow = PopupWindow(tooltip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            showAsDropDown(anchor, x, y)
        }
        handler.postDelayed(dismissRunnable, duration)
    }

    fun dismiss() {
        handler.removeCallbacks(dismissRunnable)
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }
}
