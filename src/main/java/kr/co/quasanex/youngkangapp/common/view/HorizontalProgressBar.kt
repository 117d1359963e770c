/*
 * Draws a horizontal bar whose filled part is sized by layout weight inside an inflated
 * LinearSection layout. init reads the XML attributes once; addDrawable then builds a rounded,
 * stroked background and an inset rounded fill, and the layout is added as a child. Changing
 * radius, progressBackgroundColor or progressColor rebuilds both drawables. borderWidth and
 * borderColor take effect only at the next rebuild, and progress changes only the fill view's
 * weight.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.LinearSectionBinding
import kr.co.quasanex.youngkangapp.R
class HorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
    ) : FrameLayout(context, attrs, defStyle) {

    /**
     * viewProgress must be a direct child of a LinearLayout, because bindProgress casts its
     * params.
     */
    private val binding: LinearSectionBinding = LinearSectionBinding.inflate(LayoutInflater.from(context))

    var radius: Float = 6f
        set(value) {
            field = value
            addDrawable()
        }
    var borderWidth: Int = 0
    var borderColor: Int = ContextCompat.getColor(context, R.color.COLOR_DEFAULT_PRIMARY)
    var progressBackgroundColor: Int = ContextCompat.getColor(context, R.color.COLOR_DEFAULT_PRIMARY)
        set(value) {
            field = value
            addDrawable()
        }
    var progressColor: Int = ContextCompat.getColor(context, R.color.COLOR_DEFAULT_PRIMARY)
        set(value) {
            field = value
            addDrawable()
        }

    /**
     * The value is the fill's layout weight, so its share is relative to the LinearLayout's weight
     * total; for example 0.3 fills 30% when the weights sum to 1.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            bindProgress(value)
        }

    init {
        // When the bar is inflated from XML, the inflater then sets the parent's own params, which
        // replace these.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        initAttrs(attrs)
        addDrawable()
        addView(binding.root)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.HORIZONTAL_PROGRESS_BAR
        )
        // Index order follows R.styleable.HORIZONTAL_PROGRESS_BAR; the defaults fall back to
        // 6px radius and white.
        radius = typedArray.getDimension(4, 6f)
        borderWidth =
            typedArray.getDimensionPixelSize(0, 0)
        borderColor = typedArray.getColor(2, Color.WHITE)
        progressBackgroundColor = typedArray.getColor(
            1,
            Color.WHITE
        )
        progressColor = typedArray.getColor(3, Color.WHITE)
        // recycler
        typedArray.recycle()
    }

    private fun addDrawable() {
        // The background's border is drawn by applyBorderStroke, using the width and color the bar
        // holds at this moment.
        binding.rootLayout.background = createGradientDrawable(radius, progressBackgroundColor) {
            applyBorderStroke(this@HorizontalProgressBar, this)
        }
        binding.viewProgress.background =
            LayerDrawable(arrayOf(createGradientDrawable(radius, progressColor))).apply {
                // The fill is inset by the border width on every side, so it never covers the
                // border stroke; the width is in pixels.
                setLayerInset(0, borderWidth, borderWidth, borderWidth, borderWidth)
            }
    }

    private fun bindProgress(progress: Float) {
        binding.viewProgress.layoutParams = (binding.viewProgress.layoutParams as LinearLayout.LayoutParams).apply {
            // A width of 0 with a weight lets the LinearLayout divide the free space by weight.
            width = 0
            weight = progress
        }
    }

    /**
     * block runs last, so it can override the color, shape or radius set before it.
     */
    private fun createGradientDrawable(radius: Float, color: Int, block: GradientDrawable.() -> Unit = {}): GradientDrawable = GradientDrawable().apply {
        setColor(color)
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        block()
    }

    companion object {
        /** The background's border (ProgressViewFunction kind 0). */
        @JvmStatic
        fun applyBorderStroke(bar: HorizontalProgressBar, drawable: GradientDrawable) {
            // Reads the stroke width and color when the drawable is built; later changes need
            // another rebuild.
            drawable.setStroke(bar.borderWidth, bar.borderColor)
        }

        /** The default block of createGradientDrawable, which adds nothing (DrawableFunction kind 0). */
        @JvmStatic
        fun unitDrawableBlock(drawable: GradientDrawable) {
        }
    }
}
