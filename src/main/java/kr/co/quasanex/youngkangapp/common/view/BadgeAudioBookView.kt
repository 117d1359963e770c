/*
 * Shows an audio book cover above a title, with the cover size and the gap to the title given in
 * dp through properties. The layout is inflated once into a binding and added as the only child.
 * Each setter writes straight into that binding, through view content, layout params or
 * constraints. Only innerPadding is applied during construction, from the XML attribute. Cover
 * size, title and image take effect only when assigned, because Kotlin property initializers do
 * not run custom setters.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams

import app.databinding.ContentsCoverBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

class BadgeAudioBookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding =
        ContentsCoverBinding.inflate(LayoutInflater.from(context), null, false)

    var imageInfo: ImageInfo? = null
        set(value) {
            field = value
            binding.apply {
                // Each time, the cover gets a new ContentData that holds only this image info, so
                // no other fields from earlier data carry over.
                layoutContentsCover.contents = ContentData().apply { cover_image_info = value }
            }
        }
    var innerPadding: Float = 6f
        set(value) {
            field = value
            // Cloning the current constraints means only the link from cover bottom to title top
            // changes. The dp value becomes a pixel margin through dp2px, and toInt drops any
            // fraction.
            ConstraintSet().apply {
                clone(binding.root as ConstraintLayout)
                connect(
                    binding.layoutContentsCover.id,
                    ConstraintSet.BOTTOM,
                    binding.coverTitle.id,
                    ConstraintSet.TOP,
                    DPIUtil.shared.dp2px(value).toInt()
                )
            }.applyTo(binding.root as ConstraintLayout)
        }
    var title: String = ""
        set(value) {
            field = value
            binding.coverTitle.text = value
        }
    var bookWidth: Float = 100f
        set(value) {
            field = value
            binding.layoutContentsCover.apply {
                // updateLayoutParams uses the base ViewGroup.LayoutParams, so any parent params
                // type is accepted.
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = DPIUtil.shared.dp2px(value).toInt()
                }
            }
        }
    var bookHeight: Float = 145f
        set(value) {
            field = value
            binding.layoutContentsCover.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = DPIUtil.shared.dp2px(value).toInt()
                }
            }
        }

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        initAttrs(attrs)
        addView(binding.root, layoutParams)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.badgeAudioBookView
        ).apply {
            // Index 0 is the first attribute of the styleable array; getDimension returns pixels,
            // so the value is turned back into dp before the setter converts it.
            val density = resources.displayMetrics.density
            // For example, 18 px read at density 3 becomes 6 dp. With no XML value the default
            // works out to 6 dp at any density.
            innerPadding = getDimension(0, 6f * density) / density
            recycle()
        }
    }
}
