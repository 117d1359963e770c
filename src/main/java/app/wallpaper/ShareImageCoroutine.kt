/*
 * Saves the bitmap, then opens the system share chooser with the resulting content URI as an image
 * stream.
 */
package app.wallpaper

import android.content.Intent
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WallpaperDetailFragment.shareImageCoroutine(bitmap: Bitmap)
{
    // A null URI from the save ends the share without opening the chooser.
    val uri = withContext(Dispatchers.IO) { saveBitmapToStorage(bitmap) } ?: return
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, uri)
    }
    val shareTitle = null
    startActivity(Intent.createChooser(shareIntent, shareTitle))
}
