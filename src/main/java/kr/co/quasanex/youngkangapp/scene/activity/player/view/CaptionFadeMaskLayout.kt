/*
 * Fades the children out at the top and bottom edges. dispatchDraw draws them into an offscreen
 * layer, then paints one vertical gradient rectangle per edge with DST_IN, which keeps each child
 * pixel only as much as the gradient's alpha allows: transparent at the outer edge, opaque inward.
 * The two fade heights are public and read on every draw.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

class CaptionFadeMaskLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Defaults are converted from dp with the density at construction; these are plain vars, so
     * assigning one does not request a redraw.
     */
    var topFadeHeightPx: Float = 24f * resources.displayMetrics.density

    var bottomFadeHeightPx: Float = 48f * resources.displayMetrics.density

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width
        val h = height
        // A zero-sized view skips the layer and the mask and draws its children directly.
        if (w == 0 || h == 0) {
            super.dispatchDraw(canvas)
            return
        }

        // 자식 뷰를 별도 레이어에 그린 뒤 DST_IN 그라데이션으로 위·아래 가장자리를 흐리게 만든다.
        val saveCount = canvas.saveLayer(0f, 0f, w.toFloat(), h.toFloat(), null)

        super.dispatchDraw(canvas)

        val p = maskPaint

        if (topFadeHeightPx > 0f) {
            // Clamped to the view height, so with h=30px and a 48px fade the top gradient spans
            // the whole 30px.
            val topH = topFadeHeightPx.coerceAtMost(h.toFloat())
            p.shader = LinearGradient(
                0f, 0f, 0f, topH,
                intArrayOf(0x00FFFFFF, 0xFFFFFFFF.toInt()),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, 0f, w.toFloat(), topH, p)
        }

        if (bottomFadeHeightPx > 0f) {
            // With h=100px and a 144px fade the start clamps to 0 rather than above the view.
            val bottomTop = (h - bottomFadeHeightPx).coerceAtLeast(0f)
            p.shader = LinearGradient(
                0f, bottomTop, 0f, h.toFloat(),
                intArrayOf(0xFFFFFFFF.toInt(), 0x00FFFFFF),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, bottomTop, w.toFloat(), h.toFloat(), p)
        }

        canvas.restoreToCount(saveCount)
    }
}
