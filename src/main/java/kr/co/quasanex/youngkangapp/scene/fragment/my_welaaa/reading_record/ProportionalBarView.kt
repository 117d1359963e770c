/*
 * Draws a horizontal bar split into coloured segments, one per reading category, each as wide as
 * its share of the summed counts. Assigning categories, directly or through setCategoryList,
 * triggers a redraw, and onDraw lays the segments out left to right from a running x offset.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategory

class ProportionalBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var categories: List<ReadingCategory> = emptyList()
        set(value) {
            field = value
            invalidate()  // NOTE: 변경 시 View 다시 그림
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (categories.isEmpty()) return

        // A null count is treated as zero. If every count is zero, the bar stays blank, which also
        // avoids a division by zero below.
        val total = categories.sumOf { it.count ?: 0 }
        if (total == 0) return

        val height = height.toFloat()
        val width = width.toFloat()
        var startX = 0f

        categories.forEach {
            // Example: counts 3 and 1 on a 200px-wide view give segments 150 and 50 wide, and the
            // second one starts at x = 150.
            val ratio = (it.count?.toFloat() ?: 0f) / total
            val segmentWidth = ratio * width
            paint.color = try {
                // The colour string is prefixed with '#' here. Any string that parseColor rejects
                // draws that segment gray instead of failing the draw.
                Color.parseColor("#${it.color}")
            } catch (e: IllegalArgumentException) {
                Color.GRAY
            }
            canvas.drawRect(startX, 0f, startX + segmentWidth, height, paint)
            startX += segmentWidth
        }
    }

    /** The callers' name for setting [categories]; the bar redraws with the new shares. */
    @JvmName("setCategoryList")
    fun setCategories(list: List<ReadingCategory>) {
        categories = list
    }
}
