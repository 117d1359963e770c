/*
 * Writes the bitmap to storage off the main thread, then shows a saved-to-gallery snackbar on the
 * root view.
 */
package app.wallpaper

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.R

internal suspend fun WallpaperDetailFragment.saveBitmapCoroutine(bitmap: Bitmap)
{
    val uri = withContext(Dispatchers.IO) { saveBitmapToStorage(bitmap) } ?: return
    // If the view was destroyed during the write, this returns without showing anything.
    val root = binding?.root ?: return
    val message = getString(R.string.all_saved_to_gallery)
    WelaaaSnackBar.make(message, root.rootView).show()
}
