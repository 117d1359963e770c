/*
 * Draws one gradient-coloured ring arc that starts at the top of the view and sweeps clockwise by
 * a settable angle, either at once or animated. init sets up the stroke paint and an empty arc
 * rectangle. onSizeChanged fits that rectangle inside the view. setProgressColourAsGradient
 * rebuilds the SweepGradient around the rectangle's centre whenever the size or angle changes.
 * onDraw reads sweepAngle, which setAngle stores, and draws the arc from 0 degrees.
 */
package kr.co.quasanex.youngkangapp.common.dounutchart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class PieGradientGraph : View {

    private var isAnimation = false
    private var baseArcRect: RectF? = null
    private var progressFillPaint: Paint? = null
    private var progressGradientColourStart = 0
    private var progressGradientColourEnd = 0
    private var thickness = 0
    private var sweepAngle = 0f

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        progressGradientColourStart = -0xa48101
        progressGradientColourEnd = -0xb73631
        // The white colour given to the stroke paint is covered by the gradient shader set next.
        thickness = DPIUtil.shared.dp2px(3f).toInt()
        progressFillPaint = makeStrokePaint(DPIUtil.shared.dp2px(3f).toInt(), Color.WHITE)
        baseArcRect = RectF(0f, 0f, 0f, 0f)
        setProgressColourAsGradient(false)
        // Turning the whole view by 270 degrees moves the arc's 0-degree start from 3 o'clock to
        // 12 o'clock.
        rotation = 270f
    }

    fun makeStrokePaint(width: Int, color: Int): Paint {
        return Paint().apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            strokeWidth = width.toFloat()
            style = Paint.Style.STROKE
            this.color = color
        }
    }

    public override fun onDraw(canvas: Canvas) {
        var rect = baseArcRect
        if(baseArcRect == null) {
            rect = RectF(0f,0f,0f,0f)
        }
        var paint = progressFillPaint
        if(paint == null) {
            paint = Paint()
        }
        canvas.drawArc(rect!!, 0f, sweepAngle, false,  paint!!)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring is inset by its thickness so the stroke stays inside the view. For example,
        // w=200 and h=100 with thickness 6 px give radius 50, centre (100, 50) and a rectangle
        // from (56, 6) to (144, 94).
        val radius = (Math.min(w, h) / 2).toFloat()
        val centerX = (w / 2).toFloat()
        val centerY = (h / 2).toFloat()

        baseArcRect?.set(
            centerX - (radius - this.thickness),
            centerY - (radius - this.thickness),
            centerX + (radius - this.thickness),
            centerY + (radius - this.thickness)
        )
        // The gradient centre follows the new rectangle, so the shader is rebuilt here without
        // asking for a redraw.
        setProgressColourAsGradient(false)
    }

    fun setAngle(sweepAngle: Float, duration: Long) {
        this.sweepAngle = sweepAngle
        // Each frame overwrites sweepAngle with a value running from 0 up to the target, so the
        // arc grows from empty over duration milliseconds.
        val animator = ValueAnimator.ofFloat(0f, sweepAngle)
        animator.addUpdateListener { animator ->
            this@PieGradientGraph.sweepAngle = animator.animatedValue as Float
            setProgressColourAsGradient(true)
        }
        animator.duration = duration
        animator.start()
    }

    fun setAngle(sweepAngle: Float) {
        this.sweepAngle = sweepAngle
        setProgressColourAsGradient(true)
    }

    fun setProgressColourAsGradient(invalidateNow: Boolean) {
        val gradient = SweepGradient(baseArcRect?.centerX() ?: 0f, baseArcRect?.centerY() ?: 0f, progressGradientColourStart, progressGradientColourEnd)
        val rotateMatrix = Matrix()
        // Turning the gradient 10 degrees counter-clockwise puts the seam, where the end colour
        // meets the start colour, at 350 degrees, just before the arc's start.
        rotateMatrix.setRotate(-10f, baseArcRect?.centerX() ?: 0f, baseArcRect?.centerY() ?: 0f)
        gradient.setLocalMatrix(rotateMatrix)
        progressFillPaint?.shader = gradient
        if (invalidateNow) {
            postInvalidate()
        }
    }

    companion object {
        /** One step of the arc animation of [setAngle]: the arc is redrawn at the animator's angle. */
        @JvmStatic
        fun updateSweepAngle(graph: PieGradientGraph, animator: ValueAnimator) {
            graph.sweepAngle = animator.animatedValue as Float
            graph.setProgressColourAsGradient(true)
        }
    }
}
