/*
 * Draws a ring progress indicator: a background arc of maxAngle degrees and, over it, a progress
 * arc of maxAngle * progress degrees, both starting at the top and running clockwise.
 * onSizeChanged fixes the arc bounds, and onDraw builds fresh paints each frame from the current
 * color and width fields.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

@SuppressLint("DrawAllocation")
class WelaaaCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var circleBackground = 0
    /**
     * Treated as a fraction of maxAngle, so 0.5 with the default 270 sweeps 135 degrees. Only this
     * setter requests a redraw; the color and width fields take effect at the next draw.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var progressBackground = 0

    /** The property setters called by name, as the Kotlin callers write them (other JVM names). */
    @JvmName("setProgressValue") fun setProgress(value: Float) { progress = value }
    @JvmName("setProgressBackgroundValue") fun setProgressBackground(color: Int) { progressBackground = color }
    var backgroundWidth = DPIUtil.shared.dp2px(3f)
    var progressWidth = DPIUtil.shared.dp2px(3f)
    var maxAngle = 270

    private fun getBackgroundPaint() : Paint {
        return  Paint().apply {
            color = circleBackground
            style = Paint.Style.STROKE
            strokeWidth = backgroundWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun getProgressPaint() : Paint {
        return Paint().apply {
            color = progressBackground
            style = Paint.Style.STROKE
            strokeWidth = progressWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
    }

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Angle 270 is 12 o'clock in Android's arc coordinates, where 0 is 3 o'clock and positive
        // sweeps run clockwise.
        canvas.drawArc(oval, 270f, maxAngle.toFloat(), false, getBackgroundPaint())
        canvas.drawArc(oval, 270f, maxAngle * progress, false, getProgressPaint())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = w / 2f
        centerY = h / 2f
        // The radius comes from the width alone, inset by the progress stroke width so the stroke
        // stays inside horizontally; for example, w = 100px with a 9px stroke gives radius 41.
        radius = centerX - progressWidth
        oval.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
