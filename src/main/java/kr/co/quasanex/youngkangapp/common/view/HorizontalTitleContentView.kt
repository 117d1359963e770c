/*
 * Shows an optional icon and two text lines in an inflated ImageText layout, hiding each part
 * while it is empty. init reads the attributes through the property setters, which push each value
 * into the bound views, and then adds the layout as a child. Later assignments update the views in
 * the same way. title is shown in subtitleText and content in titleText.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.ImageTextBinding
import kr.co.quasanex.youngkangapp.R
class HorizontalTitleContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Resolves a color resource id against this view's context.
     */
    private val getColor: (Int) -> Int = { i: Int -> getColorResource(i, context) }

    var icon: Int = 0
        set(value) {
            field = value
            binding.imageView.also {
                // An icon of 0 hides the image view.
                it.isVisible = icon != 0
                it.setImageResource(icon)
            }
        }
    var title: String = ""
        set(value) {
            field = value
            binding.subtitleText.also {
                it.text = value
                // An empty title hides subtitleText.
                it.isVisible = title.isNotEmpty()
            }
        }
    /**
     * A property initializer sets the backing field directly, so the text is recolored only when
     * initAttrs runs the setter.
     */
    var titleColor: Int = getColor(R.color.COLOR_DEFAULT_PRIMARY)
        set(value) {
            field = value
            binding.subtitleText.setTextColor(value)
        }
    var titleSize = 14f
        set(value) {
            field = value
            binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }
    var content: String = ""
        set(value) {
            field = value
            binding.titleText.also {
                it.text = value
                // An empty content hides titleText.
                it.isVisible = content.isNotEmpty()
            }
        }
    var contentColor: Int = getColor(R.color.COLOR_DEFAULT_PRIMARY)
        set(value) {
            field = value
            binding.titleText.setTextColor(value)
        }
    var contentSize = 14f
        set(value) {
            field = value
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }

    init {
        // Match-parent params by default; a parent inflating from XML sets its own instead.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        initAttrs(attrs)
        addView(binding.root)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.HORIZONTAL_TITLE_CONTENT_VIEW
        )
        // Indices follow R.styleable.HORIZONTAL_TITLE_CONTENT_VIEW; null strings become "" so
        // the views are hidden.
        title = typedArray.getString(4) ?: ""
        titleColor = typedArray.getColor(5, getColor(R.color.COLOR_DEFAULT_PRIMARY))
        // getDimension returns pixels, while the setter applies the value as sp, so a size given
        // in XML is converted back to sp; the 14f default is already sp.
        titleSize = if (typedArray.hasValue(6)) typedArray.getDimension(6, 0f) / resources.displayMetrics.scaledDensity else 14f
        content = typedArray.getString(1) ?: ""
        contentColor = typedArray.getColor(2, getColor(R.color.COLOR_DEFAULT_PRIMARY))
        // For example, 16sp read at a scaledDensity of 2 comes back as 32px and is divided back to
        // 16.
        contentSize = if (typedArray.hasValue(3)) typedArray.getDimension(3, 0f) / resources.displayMetrics.scaledDensity else 14f
        // A missing icon attribute gives 0, which hides the image.
        icon = typedArray.getResourceId(0, 0)
        // recycler
        typedArray.recycle()
    }

    companion object {
        /** A color resource resolved against the view's context (ProgressViewFunction's other kind). */
        @JvmStatic
        fun getColorResource(id: Int, context: Context): Int = ContextCompat.getColor(context, id)
    }
}
