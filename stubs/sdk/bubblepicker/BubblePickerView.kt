// Stand-in for the bubble picker library's view (a third-party OpenGL/physics view no registry serves): draws one
// circle per adapter item, sized by its count, in rows across the view, and selects one bubble at a time on tap
// (tapping the selected bubble deselects it). No physics and no animation.
package bubblepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import bubbleadapter.BubbleAdapter
import bubblelistener.BubbleSelectionListener
import bubblemodel.BubbleItem
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.sqrt

class BubblePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Tablets get larger bubbles. */
    var tablet = false
        set(value) {
            field = value
            requestLayout()
        }

    var adapter: BubbleAdapter? = null
        set(value) {
            field = value
            selected = null
            requestLayout()
            invalidate()
        }

    var listener: BubbleSelectionListener? = null

    /** Kept for the library's interface: the bubbles are always placed at once. */
    var centerImmediately = false

    private class Bubble(val item: BubbleItem, var x: Float, var y: Float, val radius: Float)

    private val bubbles = ArrayList<Bubble>()
    private var selected: BubbleItem? = null
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    private fun baseRadius(): Float = resources.displayMetrics.density * if (tablet) 48f else 36f

    private fun items(): List<BubbleItem> {
        val adapter = adapter ?: return emptyList()
        return (0 until adapter.getTotalCount()).map { adapter.getItem(it) }
    }

    private fun layoutBubbles(width: Int) {
        bubbles.clear()
        val items = items()
        val maxCount = max(1, items.maxOfOrNull { it.count ?: 0 } ?: 1)
        val base = baseRadius()
        var x = 0f
        var y = 0f
        var rowHeight = 0f
        for (item in items) {
            // The area grows with the count: the largest count gets twice the base radius.
            val radius = base * (1f + sqrt((item.count ?: 0).toFloat() / maxCount))
            if (x + 2 * radius > width && x > 0f) {
                x = 0f
                y += rowHeight
                rowHeight = 0f
            }
            bubbles.add(Bubble(item, x + radius, y + radius, radius))
            x += 2 * radius
            rowHeight = max(rowHeight, 2 * radius)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        layoutBubbles(width)
        val height = bubbles.maxOfOrNull { it.y + it.radius }?.toInt() ?: 0
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (bubble in bubbles) {
            val item = bubble.item
            fill.color = item.color ?: 0xFF888888.toInt()
            fill.alpha = if (selected == null || selected === item) 255 else 128
            canvas.drawCircle(bubble.x, bubble.y, bubble.radius, fill)
            text.color = item.titleColor
            text.textSize = bubble.radius / 3
            text.typeface = item.titleTypeface
            canvas.drawText(item.title ?: "", bubble.x, bubble.y, text)
            text.typeface = item.countTypeface
            canvas.drawText((item.count ?: 0).toString(), bubble.x, bubble.y + text.textSize * 1.2f, text)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(event)
        val hit = bubbles.firstOrNull { hypot(event.x - it.x, event.y - it.y) <= it.radius } ?: return true
        if (selected === hit.item) {
            selected = null
            listener?.onBubbleDeselected(hit.item)
        } else {
            selected = hit.item
            listener?.onBubbleSelected(hit.item)
        }
        invalidate()
        performClick()
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
