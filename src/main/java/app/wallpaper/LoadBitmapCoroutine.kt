/*
 * Runs a bitmap load inside the loading indicator and passes a loaded bitmap to the given action.
 */
package app.wallpaper

import android.graphics.Bitmap
import kr.co.quasanex.youngkangapp.connection.APIClient

internal suspend fun WallpaperDetailFragment.loadBitmapCoroutine(imageUrl: String, onImageLoaded: suspend (Bitmap) -> Unit)
{
    APIClient.showLoading()
    try {
        val bitmap = loadBitmap(imageUrl)
        if (bitmap != null)
        {
            onImageLoaded(bitmap)
        }
    }
    finally {
        APIClient.hideLoading()
        // This is cleared in finally, so a failed or cancelled load still lets the next tap
        // through loadBitmapAndRun.
        isLoading = false
    }
}
