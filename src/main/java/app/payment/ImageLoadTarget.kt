/*
 * A Glide bitmap target: when the image arrives, it sets the ImageView height so the bitmap fills
 * the owner fragment's container width at its own aspect ratio, then shows it with FIT_XY.
 */
package app.payment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoadTarget(
        private val imageView: ImageView,
        private val owner: PaymentItemsFragment
) : CustomTarget<Bitmap>() {
    // Sizes the image to the container width, keeping the bitmap's aspect ratio.
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The cast requires LinearLayout params, which the fragment assigns to each image view.
        val params = imageView.layoutParams as LinearLayout.LayoutParams
        val scale: Float = (resource.height.toFloat()) / (resource.width.toFloat())
        val width = owner.binding?.itemContainer?.width ?: 0
        // Example: a 1000x500 bitmap gives scale 0.5, so a 720px-wide container makes the view
        // 360px high; with no binding, the width is 0 and so is the height.
        params.height = (width.toFloat() * scale).toInt()
        imageView.setLayoutParams(params)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
