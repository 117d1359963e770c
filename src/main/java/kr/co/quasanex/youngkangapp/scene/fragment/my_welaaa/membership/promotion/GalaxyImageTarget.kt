/*
 * Glide target that sizes each promotion ImageView to the container's width while keeping the
 * bitmap's aspect ratio, then shows the bitmap stretched to fill that box.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.request.transition.Transition

import com.bumptech.glide.request.target.CustomTarget

class GalaxyImageTarget(
    private val image: ImageView,
    private val fragment: MembershipJoinGalaxyFragment
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val layoutParams = image.layoutParams as LinearLayout.LayoutParams
        // The height is the bitmap's height/width ratio times the container's current laid-out
        // width. A 1080×2160 bitmap in a 720-pixel container gives a ratio of 2.0 and a height of
        // 1440. With no binding, or before layout while the width is still 0, the height is 0.
        val ratio = resource.height.toFloat() / resource.width.toFloat()
        layoutParams.height = if (fragment.binding != null) {
            fragment.binding?.imageContainer?.width
                ?.times(ratio)?.toInt() ?: 0
        } else {
            0
        }
        image.layoutParams = layoutParams
        image.scaleType = ImageView.ScaleType.FIT_XY
        image.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Not used
    }
}
