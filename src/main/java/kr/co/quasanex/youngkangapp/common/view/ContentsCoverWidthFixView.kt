/*
 * Hosts a card layout whose cover card is pinned to rightLayout and sized by the cover's own
 * aspect ratio. Construction inflates the binding, adds its root as the only child and then
 * rewires the cover constraints. After that, each assignment of contents loads the image, shows or
 * hides the adult marker and resizes the card.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import app.databinding.CardItemBinding

import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class ContentsCoverWidthFixView @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, val defStyle: Int = 0
) : FrameLayout(context, attrs) {
    private val binding =
        CardItemBinding.inflate(LayoutInflater.from(context), null, false)
    var contents: ContentData? = null
        set(value) {
            // Null is ignored, so the view keeps showing the previous contents.
            if (value == null) return

            field = value

            binding.bindCoverImage(value)
        }

    /** The property setter called by name, as the Kotlin callers write it (another JVM name). */
    @JvmName("setContentsValue") fun setContents(value: ContentData?) { contents = value }

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val params = LayoutParams(
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        addView(binding.root, params)
        setupLayout()
    }

    /**
     * 커버 이미지
     */
    private fun CardItemBinding.bindCoverImage(value: ContentData) {
        BindingUtils.loadUrl(imageViewCover, value.cover_image_info?.url)

        // The marker shows only for an explicit true; false or null hides it.
        constraintLayoutAdult.isVisible = value.is_adult_content == true

        cardViewCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // For example, a 600 by 900 cover gives "600:900", so the card's height comes out 1.5
            // times its width.
            dimensionRatio = "${value.cover_image_info?.width}:${value.cover_image_info?.height}"
        }
    }

    private fun setupLayout() {
        ConstraintSet().apply {
            // Cloning keeps the inflated constraints and overrides only the cover's start, end and
            // bottom, which are tied to the matching edges of rightLayout.
            clone(binding.root as ConstraintLayout)
            connect(binding.cardViewCover.id, ConstraintSet.START, binding.rightLayout.id, ConstraintSet.START)
            connect(binding.cardViewCover.id, ConstraintSet.END, binding.rightLayout.id, ConstraintSet.END)
            connect(binding.cardViewCover.id, ConstraintSet.BOTTOM, binding.rightLayout.id, ConstraintSet.BOTTOM)
        }.applyTo(binding.root as ConstraintLayout)
    }
}
