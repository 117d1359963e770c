/*
 * Shows the image at a URL in the zoom view; a failed load leaves the view unchanged.
 */
package app.wallpaper

import com.davemorrissey.labs.subscaleview.ImageSource

internal suspend fun WallpaperDetailFragment.imageLoadCoroutine(imageUrl: String)
{
    val bitmap = loadBitmap(imageUrl)
    if (bitmap != null)
    {
        binding?.zoomView?.setImage(ImageSource.bitmap(bitmap))
    }
}
