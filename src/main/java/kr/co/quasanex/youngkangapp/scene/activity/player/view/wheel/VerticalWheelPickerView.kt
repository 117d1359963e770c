/*
 * A vertical number wheel: rows 0..maxValue in a RecyclerView with a LinearSnapHelper, where value
 * follows the row snapped to the centre. onCenteredItemChanged reads the snapped row, clamps it
 * and reports a change with a haptic tick. Programmatic moves go through scrollToValue, which sets
 * value at once and raises ignoreScroll until a posted reset, so scroll-driven updates in that
 * window change value quietly. onSizeChanged pads the list top and bottom by half the free height
 * so that the first and last rows can sit in the centre, then puts the current value back in
 * place. setupWheelPicker and setFormatter each refresh the adapter with both the maximum and the
 * formatter, so they can be called in either order.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.Function1
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.tts.module.TtsActionLambda
import app.profile3.ActionLambda
import app.home.adapter.MultiTypeAdapter
import app.dispatch3.ScrollVisibilityListener

class VerticalWheelPickerView(
    context: Context
    , attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Row height in pixels, used to work out the centring padding.
     */
    private val itemHeight = DPIUtil.shared.dp2px(WHEEL_ITEM_HEIGHT).toInt()
    private val recyclerView = RecyclerView(context, null)
    private val snapHelper = LinearSnapHelper()
    private val adapter = MultiTypeAdapter(ActionLambda(this, 23))

    /**
     * Setting this directly does not refresh the rows; setupWheelPicker does.
     */
    var maxValue = 0
    var value = 0
        private set
    private var ignoreScroll = false

    private var valueChangedListener: OnValueChangedListener? = null
    private var formatter: Function1<Any?, Any?> = TtsActionLambda(12)

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        recyclerView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.clipToPadding = false
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)

        recyclerView.addOnScrollListener(ScrollVisibilityListener(this, 9))

        snapHelper.attachToRecyclerView(recyclerView)
        addView(recyclerView)
    }

    fun onCenteredItemChanged() {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            val centerView = snapHelper.findSnapView(layoutManager)
            if (centerView != null) {
                val position = layoutManager.getPosition(centerView)
                // A snapped row outside 0..maxValue is clamped into range.
                val clampedPos = position.coerceIn(0, maxValue)
                // Only a real change counts; snapping back to the same row gives no tick and no
                // callback.
                if (clampedPos != value) {
                    value = clampedPos
                    // While scrollToValue's window is open, value still follows the wheel, but no
                    // haptic tick or listener call happens.
                    if (!ignoreScroll) {
                        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                        valueChangedListener?.onValueChanged(this)
                    }
                }
            }
        }
    }

    fun scrollToValue(newValue: Int, smooth: Boolean) {
        val clampedValue = newValue.coerceIn(0, maxValue)
        value = clampedValue
        // Suppresses the reports that the scroll below would otherwise trigger.
        ignoreScroll = true
        if (smooth) {
            recyclerView.smoothScrollToPosition(clampedValue)
        } else {
            val manager = recyclerView.layoutManager as? LinearLayoutManager
            // Offset 0 puts the row at the top of the padded area, which is the centre: h = 600px
            // and a 216px row (72dp at density 3) give 192px of padding.
            manager?.scrollToPositionWithOffset(clampedValue, 0)
        }
        // The flag clears on the next pass of the message queue after the scroll request.
        recyclerView.post {
            ignoreScroll = false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A disabled wheel swallows all touches, so its rows can't be scrolled or tapped.
        if (!isEnabled) return false
        return super.dispatchTouchEvent(ev)
    }

    private var lastHeight = -1

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width-only changes keep the same padding and position.
        if (h == lastHeight) return
        lastHeight = h

        // A view shorter than one row gets no padding rather than negative padding.
        val paddingVertical = ((h - itemHeight) / 2).coerceAtLeast(0)
        recyclerView.setPadding(0, paddingVertical, 0, paddingVertical)
        // New padding moves the rows, so the current value is scrolled back to the centre without
        // animation.
        scrollToValue(value, false)
    }

    /** Rows from 0 to [max], shown through the current formatter. */
    fun setupWheelPicker(max: Int) {
        maxValue = max
        adapter.refresh(maxValue, formatter)
    }

    fun setFormatter(formatter: Function1<Any?, Any?>) {
        this.formatter = formatter
        adapter.refresh(maxValue, formatter)
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        valueChangedListener = listener
    }

    fun setValue(newValue: Int) {
        scrollToValue(newValue, false)
    }

    /** Hears the value the wheel settles on. */
    fun interface OnValueChangedListener {
        fun onValueChanged(picker: VerticalWheelPickerView)
    }

    companion object {
        private const val WHEEL_ITEM_HEIGHT = 72f

        /** The end of scrollToValue's ignore window, as ActionRunnable posts it. */
        fun resetIgnoreScroll(view: VerticalWheelPickerView) {
            view.ignoreScroll = false
        }
    }

    /** The rows' adapter; the wheel is a plain 0..max list and never wraps. */
    val wheelAdapter: MultiTypeAdapter get() = adapter
    val wrapSelectorWheel = false
    val currentValue: Int get() = value
    fun setSelectedValue(newValue: Int, smooth: Boolean) = scrollToValue(newValue, smooth)
    /** The value listener, as a tapped row tells it of the value it scrolled to. */
    val listener: OnValueChangedListener? get() = valueChangedListener
}
