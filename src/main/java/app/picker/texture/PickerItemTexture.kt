/*
 * Draws one picker bubble into a 256×256 bitmap and uploads it as an OpenGL ES texture. Item pairs
 * a PickerItem with its PhysicsBody. createTexture fills the square with the item's colour and
 * draws the title above a counter-plus-suffix line, shrinking the text until the two lines fit in
 * half the texture height. For the owner it also darkens the fill and adds a white ring. The
 * bitmap goes into the texture name generated at textures[off], and that name is returned. The
 * companion's createLayout sizes each text layout to its own measured width so callers can centre
 * it.
 */
package app.picker.texture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.opengl.GLES20
import android.opengl.GLUtils
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.ceil
import particles.PhysicsBody
import app.picker.PickerItem
import util.MathUtils

/**
 * Equality and hashing use only pickerItem and circleBody; cachedTextureId and cachedVersion are
 * ignored by both.
 */
class Item(val pickerItem: PickerItem, val circleBody: PhysicsBody) {
    var cachedTextureId = 0
    var cachedVersion = 0

    fun createTexture(textures: IntArray, off: Int, isOwner: Boolean): Int {
        var newBitmap: Bitmap? = null
        // A new texture name is written into textures[off] and returned at the end whether or not
        // anything is drawn or uploaded.
        GLES20.glGenTextures(1, textures, off)
        val texSize = 256.0f.toInt()

        val bitmap =
            Bitmap.createBitmap(texSize, texSize, Bitmap.Config.ARGB_4444)
        bitmap.config?.let { config ->
            newBitmap = bitmap.copy(config, true)
            var canvas = Canvas(newBitmap!!)

            var paint = Paint()

            pickerItem.let { item ->
                paint.style = Paint.Style.FILL
                item.color?.let { paint.color = it }

                if (isOwner) {
                    // Owner bubbles keep alpha but scale each RGB channel by 0.8 with truncation:
                    // a red channel of 200 becomes 160, and 255 becomes 204.
                    paint.color = Color.argb(
                        Color.alpha(paint.color),
                        MathUtils.clamp((Color.red(paint.color) * 0.8).toInt(), 0, 255),
                        MathUtils.clamp((Color.green(paint.color) * 0.8).toInt(), 0, 255),
                        MathUtils.clamp((Color.blue(paint.color) * 0.8).toInt(), 0, 255)
                    )
                }

                canvas.drawRect(0.0f, 0.0f, texSize.toFloat(), texSize.toFloat(), paint)

                // Text is drawn only when both title and textColor are non-null; a null bookCount
                // gives an empty counter line.
                item.title?.let { title ->
                    item.textColor?.let { textColor ->
                        var titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                        titlePaint.color = textColor
                        titlePaint.textSize = 20.0f
                        titlePaint.typeface = Typeface.DEFAULT_BOLD
                        var counterPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                        counterPaint.color = textColor
                        counterPaint.textSize = 40.0f
                        counterPaint.typeface = item.typefaceBold
                        var typePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                        typePaint.color = textColor
                        typePaint.textSize = 33.0f
                        typePaint.typeface = item.typeface

                        var titleLayout = createLayout(titlePaint, title)
                        var counterLayout =
                            createLayout(counterPaint, item.bookCount?.toString() ?: "")
                        var typeLayout = createLayout(typePaint, "권")
                        // Shrink all texts until title and counter fit into half of the texture height
                        while (true) {
                            // Exits once title plus counter height is at most 128, half the
                            // texture. With heights 40 and 60 it exits at once. Otherwise each
                            // pass lowers all three sizes by 1 and rebuilds the layouts, so the
                            // suffix shrinks along with the counter.
                            if (titleLayout.height + counterLayout.height <= 128.0f) {
                                break
                            }

                            titlePaint.textSize += -1.0f
                            counterPaint.textSize += -1.0f
                            typePaint.textSize += -1.0f

                            titleLayout = createLayout(titlePaint, title)
                            counterLayout = createLayout(counterPaint, item.bookCount?.toString() ?: "")
                            typeLayout = createLayout(typePaint, "권")
                        }

                        val texHeight = titleLayout.height + counterLayout.height
                        val texWidth = (counterLayout.width + typeLayout.width)
                            .coerceAtLeast(titleLayout.width)
                        // Centres the two-line block vertically: heights 24 and 48 give (256 - 72)
                        // / 2 = 92.
                        val yPos = (texSize - texHeight) / 2.0f

                        canvas.save()
                        canvas.translate((texSize - titleLayout.width) / 2.0f, yPos)
                        titleLayout.draw(canvas)
                        canvas.restore()

                        canvas.save()
                        // Counter and suffix are centred as one run just below the title. The
                        // suffix starts right after the counter's width.
                        canvas.translate((texSize - (counterLayout.width + typeLayout.width)) / 2.0f, yPos)
                        canvas.translate(0.0f, titleLayout.height.toFloat())
                        counterLayout.draw(canvas)
                        canvas.translate(counterLayout.width.toFloat(), 0.0f)
                        typeLayout.draw(canvas)
                        canvas.restore()
                    }
                }

                if (isOwner) {
                    paint = Paint()
                    paint.color = Color.WHITE
                    paint.style = Paint.Style.STROKE

                    paint.strokeWidth = 6.0f
                    paint.isAntiAlias = true

                    // The radius is 128 minus half the 6-pixel stroke, giving 125. The stroke's
                    // outer edge therefore meets the texture border rather than being clipped.
                    canvas.drawCircle(
                        128.0f, 128.0f, 128.0f - paint.strokeWidth / 2,
                        paint
                    )
                }
            }
        }

        newBitmap?.also { bitmap ->
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            // The bitmap is bound to unit 0 with linear filtering. After texImage2D copies its
            // pixels into GL, it is recycled and the binding is cleared.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[off])
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)

            bitmap.recycle()
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }

        return textures[off]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Item) return false

        if (pickerItem != other.pickerItem) return false
        if (circleBody != other.circleBody) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pickerItem.hashCode()
        result = 31 * result + circleBody.hashCode()
        return result
    }

    override fun toString(): String {
        return "Item(pickerItem=$pickerItem, circleBody=$circleBody)"
    }

    companion object {
        /**
         * The layout width is the measured text width rounded up, so each layout is as wide as its
         * text and can be centred by its width; no extra line spacing or padding is added.
         */
        fun createLayout(paint: TextPaint, text: String): StaticLayout = StaticLayout(
            text, paint, ceil(paint.measureText(text)).toInt(),
            Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false
        )
    }
}
