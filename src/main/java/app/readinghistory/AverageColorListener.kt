/*
 * Glide listener that shrinks a loaded bitmap to 10 by 10 pixels, averages the 100 pixels per
 * channel and posts the result as the background colour of the given view, with red and green
 * raised by 30 and capped at 255.
 */
package app.readinghistory

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.min

/**
 * Tints [background] with the average colour of the loaded bitmap, red and green brightened by 30;
 * a failed load leaves the colour as it was.
 */
class AverageColorListener(private val background: View) : RequestListener<Bitmap> {
    /**
     * Returning false leaves the failure to Glide's usual handling, and the background is not
     * touched.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val scaledBitmap = Bitmap.createScaledBitmap(resource, 10, 10, true)
        val pixels = IntArray(10 * 10)
        var r = 0
        var g = 0
        var b = 0
        scaledBitmap.getPixels(pixels, 0, 10, 0, 0, 10, 10)
        for (it in pixels) {
            r += Color.red(it)
            g += Color.green(it)
            b += Color.blue(it)
        }
        background.post {
            // For example, channel sums of 12000, 8000 and 5000 give averages of 120, 80 and 50,
            // so the colour is rgb(150, 110, 50).
            background.setBackgroundColor(Color.rgb(min((r / 100) + 30, 255), min((g / 100) + 30, 255), (b / 100)))
        }
        return false
    }
}
