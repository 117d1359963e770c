/*
 * Shows a content's cover image in a card fitted inside a maximum box chosen by coverMaxSize, with
 * an adult badge and an alternate more image. Assigning contents drives the work: it sets the left
 * column height, sizes the card from the cover's reported width and height, and then loads the
 * image. isMoreView switches between the cover and the more image, and gravity re-anchors the card
 * to the top or bottom of the left column. coverMaxSize is only read inside those setters, so it
 * must be assigned before them to take effect.
 */
package kr.co.quasanex.youngkangapp.common.view

import app.databinding.CardRatingBinding as ContentsCoverBinding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class ContentsCoverHeightFixView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyle: Int = 0
) : FrameLayout(context, attrs) {

    /**
     * Maximum card boxes whose values have already passed through dp2px.
     */
    enum class CoverMaxSize(val width: Float, val height: Float) {
        SMALL(DPIUtil.shared.dp2px(82f), DPIUtil.shared.dp2px(129f)),
        DEFAULT(DPIUtil.shared.dp2px(100f), DPIUtil.shared.dp2px(157f)),
        BIG(DPIUtil.shared.dp2px(124f), DPIUtil.shared.dp2px(195f)),
        SQUARE(DPIUtil.shared.dp2px(101f), DPIUtil.shared.dp2px(101f)),
    }

    /**
     * Inflated without a parent, so init attaches the root with explicit layout params.
     */
    private val binding = ContentsCoverBinding.inflate(LayoutInflater.from(context))

    var contents: ContentData? = null
        set(value) {
            // A null assignment returns before anything is stored or bound, so the previous
            // content stays shown.
            field = value ?: return
            // The left column and card are sized before the image loads, and binding the image
            // also switches back from the more view.
            setupLayout()
            setupCoverLayout(binding, value)
            bindCoverImage(binding, value)
        }

    var isMoreView: Boolean = false
        set(value) {
            field = value
            // Reads the current coverMaxSize, so only DEFAULT gets the more-view resize.
            bindMoreView(binding, value)
        }

    var gravity: Int = Gravity.BOTTOM
        set(value) {
            field = value
            // This does not run for the initial BOTTOM value, so until gravity is set the card
            // keeps the anchors from the inflated layout.
            setupCoverConstraints(binding, value)
        }

    /**
     * A plain field that triggers no rebinding, so it must be assigned before contents.
     */
    var coverMaxSize = CoverMaxSize.DEFAULT

    /** The property setters called by name, as the Kotlin callers write them (other JVM names). */
    @JvmName("setContentsValue") fun setContents(value: ContentData?) { contents = value }
    @JvmName("setMoreViewValue") fun setMoreView(value: Boolean) { isMoreView = value }
    @JvmName("setGravityValue") fun setGravity(value: Int) { gravity = value }
    @JvmName("setCoverMaxSizeValue") fun setCoverMaxSize(value: CoverMaxSize) { coverMaxSize = value }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(binding.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun bindCoverImage(layout: ContentsCoverBinding, value: ContentData) {
        // Shows the cover and hides the more image, leaving the isMoreView field as it was.
        bindMoreView(layout, false)
        layout.imageViewCover.apply {
            // SQUARE loads the square cover URL and every other size loads the cover_image_info
            // URL, which is null when cover_image_info is null.
            loadUrl(
                when (coverMaxSize) {
                    CoverMaxSize.SQUARE -> value.square_cover_image_url
                    else -> value.cover_image_info?.url
                }
            )
        }
        layout.constraintLayoutAdult.apply {
            // A null is_adult_content counts as not adult.
            visibility = if (value.is_adult_content == true) View.VISIBLE else View.GONE
        }
    }

    private fun bindMoreView(layout: ContentsCoverBinding, isMoreView: Boolean) {
        layout.imageViewMore.apply {
            visibility = if (isMoreView) View.VISIBLE else View.GONE
        }
        layout.imageViewCover.apply {
            visibility = if (isMoreView) View.GONE else View.VISIBLE
        }

        // Only the DEFAULT box with the more view shown gets a fixed 100 by 146 dp card; otherwise
        // the card keeps its current size.
        if (isMoreView && coverMaxSize == CoverMaxSize.DEFAULT) {
            layout.cardViewCover.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = DPIUtil.shared.dp2px(100f).toInt()
                    height = DPIUtil.shared.dp2px(146f).toInt()
                }
            }
        }
    }

    private fun getRatio(ratio: String): String {
        // For example "0.5" becomes "W,0.5": the width to height ratio is 0.5, and the width is
        // the side derived from the height.
        return "W,$ratio"
    }

    private fun setupCoverConstraints(layout: ContentsCoverBinding, gravity: Int) {
        layout.cardViewCover.apply {
            // clear the previous anchors before reconnecting
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).also {
                // -1 leaves both vertical anchors unset, so only the connection made below holds.
                it.bottomToBottom = -1
                it.topToTop = -1
            }
        }

        // Cloning keeps the existing constraints, so only the start anchor and one vertical anchor
        // change.
        ConstraintSet().apply {
            clone(layout.root as ConstraintLayout)
            connect(layout.cardViewCover.id, ConstraintSet.START, layout.leftLayout.id, ConstraintSet.START)
            // Any gravity value other than exactly TOP anchors the card to the bottom.
            if (gravity == Gravity.TOP) {
                connect(layout.cardViewCover.id, ConstraintSet.TOP, layout.leftLayout.id, ConstraintSet.TOP)
            } else {
                connect(layout.cardViewCover.id, ConstraintSet.BOTTOM, layout.leftLayout.id, ConstraintSet.BOTTOM)
            }
            applyTo(binding.root as ConstraintLayout)
        }
    }

    private fun setupCoverLayout(layout: ContentsCoverBinding, value: ContentData) {
        // Falls back to the DEFAULT width when the cover width is 0 or cover info is absent, and
        // the chosen value then goes through dp2px.
        val widthMax = DPIUtil.shared.dp2px(
            when {
                coverMaxSize == CoverMaxSize.SQUARE -> {
                    CoverMaxSize.SQUARE.width
                }

                // With a null cover_image_info this comparison is false, so that case falls
                // through to the else branch.
                value.cover_image_info?.width == 0 -> {
                    CoverMaxSize.DEFAULT.width
                }

                value.cover_image_info != null -> {
                    value.cover_image_info?.width?.toFloat() ?: CoverMaxSize.DEFAULT.width
                }

                else -> {
                    CoverMaxSize.DEFAULT.width
                }
            }
        )

        val heightMax = DPIUtil.shared.dp2px(
            when {
                coverMaxSize == CoverMaxSize.SQUARE -> {
                    CoverMaxSize.SQUARE.height
                }

                value.cover_image_info?.height == 0 -> {
                    CoverMaxSize.DEFAULT.height
                }

                value.cover_image_info != null -> {
                    value.cover_image_info?.height?.toFloat() ?: CoverMaxSize.DEFAULT.height
                }

                else -> {
                    CoverMaxSize.DEFAULT.height
                }
            }
        )

        // Example with a 200 by 300 cover: widthMax to heightMax is 2 to 3, so widthZoomRatio is
        // two thirds of the box height, the width that fills the full height.
        val widthZoomRatio = (coverMaxSize.height * widthMax) / heightMax
        // Same cover: heightZoomRatio is 1.5 times the box width, the height that fills the full
        // width.
        val heightZoomRatio = (heightMax * coverMaxSize.width) / widthMax

        // This reduces to widthMax / heightMax, about 0.667 in the 200 by 300 example.
        val ratio = (widthZoomRatio / coverMaxSize.height).toString()

        layout.cardViewCover.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).also {
                it.constrainedWidth = true
                it.constrainedHeight = true
                // These caps keep the card inside the box even when the dimension ratio would
                // stretch it.
                it.matchConstraintMaxWidth = coverMaxSize.width.toInt()
                it.matchConstraintMaxHeight = coverMaxSize.height.toInt()
                // Each fitted size is capped at the max box: the side that overflows takes the
                // box's size, and the other keeps its fit, so the image aspect holds.
                it.height = minOf(heightZoomRatio, coverMaxSize.height).toInt()
                it.width = minOf(widthZoomRatio, coverMaxSize.width).toInt()
                it.dimensionRatio = getRatio(ratio)
            }
        }
    }

    /**
     * Sets the left column to the box height, so a bottom anchor lines the card up with a
     * full-height column.
     */
    private fun setupLayout() {
        binding.leftLayout.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                height = coverMaxSize.height.toInt()
            }
        }
    }

}
