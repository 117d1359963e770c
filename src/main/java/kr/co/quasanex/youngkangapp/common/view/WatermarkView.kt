/*
 * Tiles a tinted logo and wrapped text across the view on a canvas rotated 60 degrees
 * counter-clockwise. onDraw draws nothing until a bitmap is set and the text is non-empty, and
 * both setters store their value and call invalidate.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class WatermarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * The JVM name assignWatermarkText avoids a clash with setWatermarkText; unlike that method,
     * plain assignment to the property does not request a redraw.
     */
    @set:JvmName("assignWatermarkText")
    var watermarkText: String = "7JyM6528MjE1MjMyMzE3NDM3NTAzMTMxOTE="
    private var logoBitmap: Bitmap? = null

    private val textPaint = TextPaint().apply {
        color = Color.parseColor("#80f7ef50")
        textSize = spToPx(6f, context)
        isAntiAlias = true
        textAlign = android.graphics.Paint.Align.LEFT
    }

    private val logoPaint = Paint().apply {
        // SRC_IN fills only the bitmap's opaque pixels with this tint, so the logo draws as a
        // solid shape in one color.
        colorFilter = PorterDuffColorFilter(Color.parseColor("#fff7ef50"), PorterDuff.Mode.SRC_IN)
        isAntiAlias = true
    }

    private fun dpToPx(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
    }

    private fun spToPx(value: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until a logo bitmap is set and the text is non-empty. setLogoBitmap
        // stores the bitmap and requests a redraw.
        if (logoBitmap == null || watermarkText.isEmpty()) return

        val logoWidth = dpToPx(31f)
        val logoHeight = dpToPx(20f)
        val gap = dpToPx(4f)
        val textMaxWidth = dpToPx(147f)
        val repeatSpacingY = dpToPx(150f)

        canvas.save()
        canvas.rotate(-60f, width / 2f, height / 2f)

        // Rotating about the centre swings the view's corners outside the original bounds, so the
        // tiling covers -width to 2*width and -height to 2*height.
        var startX = -width.toFloat()
        while (startX < width * 2) {
            var startY = -height.toFloat()
            while (startY < height * 2) {
                // 로고
                val logoRect = RectF(startX, startY, startX + logoWidth, startY + logoHeight)
                canvas.drawBitmap(logoBitmap!!, null, logoRect, logoPaint)

                // 텍스트
                val staticLayout = StaticLayout.Builder.obtain(
                    watermarkText, 0, watermarkText.length, textPaint, textMaxWidth.toInt()
                ).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .build()

                canvas.save()
                // The text starts 4dp right of the logo, is top-aligned with it, and wraps at
                // 147dp.
                canvas.translate(startX + logoWidth + gap, startY)
                staticLayout.draw(canvas)
                canvas.restore()

                startY += repeatSpacingY
            }
            // The column step is logo, gap, text width and 32dp of spacing, 31 + 4 + 147 + 32 =
            // 214dp, while rows step 150dp.
            startX += logoWidth + gap + textMaxWidth + dpToPx(32f)
        }

        canvas.restore()
    }

    /** The readers hand the text over by this call; the view is drawn again with it. */
    fun setWatermarkText(text: String) {
        watermarkText = text
        invalidate()
    }

    /**
     * Null makes onDraw return early, which clears the watermark on the next frame.
     */
    fun setLogoBitmap(bitmap: Bitmap?) {
        logoBitmap = bitmap
        invalidate()
    }
}
