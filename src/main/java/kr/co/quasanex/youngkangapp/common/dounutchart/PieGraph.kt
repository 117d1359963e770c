package kr.co.quasanex.youngkangapp.common.dounutchart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Donut chart of the chapter rows (how much of a clip was played): the slices are drawn one after
 * the other, clockwise from twelve o'clock, as a ring 3dp thick. [sweepFraction] is the part of the
 * ring drawn, 1 when shown without an animation.
 */
class PieGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val slices = ArrayList<PieSlice>()
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = DPIUtil.shared.dp2px(3f)
    }
    private val rect = RectF()
    var sweepFraction = 1f

    fun addSlice(slice: PieSlice) {
        slices.add(slice)
        invalidate()
    }

    fun removeSlices() {
        slices.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = slices.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val inset = paint.strokeWidth / 2
        rect.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        var start = -90f
        for (slice in slices) {
            val sweep = 360f * slice.value / total * sweepFraction
            paint.color = slice.color
            canvas.drawArc(rect, start, sweep, false, paint)
            start += sweep
        }
    }

    companion object {
        /** Animation tick whose value is the drawn part of the ring, 0 to 1. */
        @JvmStatic
        fun onPrimaryAnimationUpdate(graph: PieGraph, animator: ValueAnimator) {
            graph.sweepFraction = animator.animatedValue as Float
            graph.invalidate()
        }

        /** Animation tick whose value is the drawn part of the ring in percent, 0 to 100. */
        @JvmStatic
        fun onSecondaryAnimationUpdate(graph: PieGraph, animator: ValueAnimator) {
            graph.sweepFraction = (animator.animatedValue as Int) / 100f
            graph.invalidate()
        }
    }
}
